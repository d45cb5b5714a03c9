/*
 * Checks the three input checks with values at each boundary and with a null input. The mobile
 * check needs a second digit from 3 to 9 and exactly 11 digits. The password check needs 6 to 16
 * ASCII letters or digits. The clinic check needs at least one character after "####".
 */
package com.lansaro.cn.account;

import com.lansaro.cn.util.ValidatorUtil;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account screens' input rules: mobile 1[3-9] + 9 digits, password 6-16 letters or digits, "...####clinicId". */
public class ValidatorUtilTest {

    @Test
    public void mobilePasswordAndClinicIdRules() {
        assertTrue(ValidatorUtil.isMobile("13800000001"));
        assertTrue(ValidatorUtil.isMobile("19912345678"));
        // The second digit is 2, which is outside 3 to 9.
        assertFalse(ValidatorUtil.isMobile("12800000001"));
        assertFalse(ValidatorUtil.isMobile("23800000001"));
        // The next two values have 10 and 12 digits, one short and one long.
        assertFalse(ValidatorUtil.isMobile("1380000000"));
        assertFalse(ValidatorUtil.isMobile("138000000011"));
        assertFalse(ValidatorUtil.isMobile("1380000000a"));
        assertFalse(ValidatorUtil.isMobile(null));

        assertTrue(ValidatorUtil.isPassword("abc123"));
        assertTrue(ValidatorUtil.isPassword("ABCdef1234567890"));
        assertFalse(ValidatorUtil.isPassword("abc12"));
        assertFalse(ValidatorUtil.isPassword("ABCdef12345678901"));
        assertFalse(ValidatorUtil.isPassword("abc 123"));
        assertFalse(ValidatorUtil.isPassword("abc_123"));
        // Han characters are letters in Unicode, yet they are rejected, so only ASCII letters
        // count.
        assertFalse(ValidatorUtil.isPassword("密码123456"));
        assertFalse(ValidatorUtil.isPassword(null));

        assertTrue(ValidatorUtil.hasClinicId("Lansaro Clinic####1"));
        assertTrue(ValidatorUtil.hasClinicId("####12"));
        assertFalse(ValidatorUtil.hasClinicId("Lansaro Clinic"));
        // Having "####" is not enough: an id must follow it.
        assertFalse(ValidatorUtil.hasClinicId("Lansaro Clinic####"));
        assertFalse(ValidatorUtil.hasClinicId(null));
    }
}
