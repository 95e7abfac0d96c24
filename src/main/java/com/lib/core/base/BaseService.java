package com.lib.core.base;

/**
 * Base of the service wrappers that the DI modules build over a Retrofit interface. It holds
 * nothing itself.
 */
public class BaseService {
}
