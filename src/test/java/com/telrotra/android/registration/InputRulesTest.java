/*
 * Checks the sign-up input rules and the calling-code split as plain static calls. It runs under
 * Robolectric with the bare Application, not the app's own. Each rule gets accepted and refused
 * inputs side by side.
 */
package com.telrotra.android.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telrotra.android.common.utils.CountryCodeUtils;
import com.telrotra.android.common.utils.VerificationUtils;
import com.telrotra.android.data.entity.country.CountryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The email, password and phone rules of the sign-up pages (VerificationUtils) and the split of a
 * number typed with its calling code (CountryCodeUtils).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputRulesTest {

  @Test
  public void emailPasswordAndPhone() {
    // Spaces around an address don't make it invalid; null and empty inputs are refused rather
    // than throwing.
    assertTrue(VerificationUtils.isEmailValid(" rider@example.com "));
    assertFalse(VerificationUtils.isEmailValid("rider@"));
    assertFalse(VerificationUtils.isEmailValid("rider example.com"));
    assertFalse(VerificationUtils.isEmailValid(""));
    assertFalse(VerificationUtils.isEmailValid(null));

    // Eight characters is the shortest length accepted: seven fails.
    assertTrue(VerificationUtils.isPasswordValid("12345678"));
    assertFalse(VerificationUtils.isPasswordValid("1234567"));
    assertFalse(VerificationUtils.isPasswordValid(null));

    // Digits may come with a leading plus, spaces and a dash; letters or an empty string fail.
    assertTrue(VerificationUtils.isPhoneNumberValid("3331234567"));
    assertTrue(VerificationUtils.isPhoneNumberValid("+39 333 123-4567"));
    assertFalse(VerificationUtils.isPhoneNumberValid("call me"));
    assertFalse(VerificationUtils.isPhoneNumberValid(""));
  }

  @Test
  public void callingCodeOfATypedNumber() {
    // The calling code counts as typed only when the number starts with a plus.
    assertTrue(CountryCodeUtils.isCountryCodeInNumber("+393331234567"));
    assertFalse(CountryCodeUtils.isCountryCodeInNumber("3331234567"));
    assertEquals(CountryModel.IT, CountryModel.fromCode(CountryCodeUtils.getCountryCodeFromNumber("+393331234567")));
    // Calling codes differ in length: "+1..." yields one digit and "+381..." three, so no fixed
    // digit count is taken.
    assertEquals("1", CountryCodeUtils.getCountryCodeFromNumber("+12025550123"));
    assertEquals("381", CountryCodeUtils.getCountryCodeFromNumber("+381641234567"));
    // No country has 999: fromCode then finds nothing, and the phone page sends nothing.
    assertNull(CountryModel.fromCode(CountryCodeUtils.getCountryCodeFromNumber("+9991234")));
  }
}
