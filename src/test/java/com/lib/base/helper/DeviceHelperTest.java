/*
 * Checks DeviceHelper's input checks and one view helper under Robolectric. A phone number must
 * start with an accepted prefix and have eleven digits. A verification code must be 01 followed by
 * ten digits. setTextDrawable must attach a drawable to exactly the requested side of a TextView.
 */
package com.lib.base.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {


    @Test
    public void mobileNumberNeedsListedPrefixAndElevenDigits() {
        assertTrue(DeviceHelper.isCMCCMobile("13012345678"));
        assertTrue(DeviceHelper.isCMCCMobile("18612345678"));
        // 133 is a prefix the check rejects, while 130 and 186 pass. The next two cases keep the
        // 130 prefix but have only ten digits or contain a comma, so length and digit rules are
        // tested apart from the prefix.
        assertFalse(DeviceHelper.isCMCCMobile("13312345678"));
        assertFalse(DeviceHelper.isCMCCMobile("1301234567"));
        assertFalse(DeviceHelper.isCMCCMobile("13,12345678"));
    }

    @Test
    public void verificationCodeIs01AndTenDigits() {
        assertTrue(DeviceHelper.isVerificationCodeValid("010000000000"));
        assertFalse(DeviceHelper.isVerificationCodeValid("020000000000"));
        assertFalse(DeviceHelper.isVerificationCodeValid("01000000000"));
        // This code has the right prefix and length, but its last character is a letter, so only
        // the digit rule can fail it.
        assertFalse(DeviceHelper.isVerificationCodeValid("01000000000a"));
    }

    @Test
    public void setTextDrawablePutsDrawableOnChosenSide() {
        Context context = RuntimeEnvironment.getApplication();
        TextView view = new TextView(context);

        DeviceHelper.setTextDrawable(context, android.R.drawable.ic_menu_add, view, DeviceHelper.DRAWABLE_TOP);

        // getCompoundDrawables returns left, top, right and bottom in that order, so index 1 is
        // the top slot that DRAWABLE_TOP selects.
        Drawable[] drawables = view.getCompoundDrawables();
        assertNull(drawables[0]);
        assertNotNull(drawables[1]);
        assertNull(drawables[2]);
        assertNull(drawables[3]);
        // bounds set, or the drawable would not show
        assertTrue(drawables[1].getBounds().width() > 0);
    }
}
