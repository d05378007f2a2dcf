package com.telrotra.android.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.telrotra.android.AppDriver;
import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.presentation.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How DeepLinkHelper reads a link: where it takes the link from, which keys it
 * keeps for the map, and the start-ride code.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRulesTest {

  private final DeepLinkHelper helper = new DeepLinkHelper(AppDriver.app(), new Navigator());
  /** What the map was asked to do. */
  private final List<String> map = new ArrayList<>();

  {
    helper.setOnMapDeepLinkListener(new DeepLinkHelper.OnMapDeepLinkListener() {
      @Override public void startRide(String qrCode) {
        map.add("start " + qrCode);
      }

      @Override public void openQrCodeScannerView() {
        map.add("scan");
      }
    });
  }

  private static Intent link(String key) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse("telrotra://app/" + key));
  }

  @Test
  public void startRideKeepsItsCodeForTheMapAndIsUsedOnce() {
    helper.getDeepLink(link("startRide?code=TR5101&from=mail"));
    // Not a screen: the link waits for the map.
    assertFalse(helper.handleDeepLink(null));
    assertEquals("startRide", helper.getScreen());
    helper.resolveDeepLink();
    helper.resolveDeepLink();
    assertEquals(List.of("start TR5101"), map);
    assertFalse(helper.hasCurrentScreen());
  }

  @Test
  public void startRideWithoutACodeIsDropped() {
    helper.getDeepLink(link("startRide?vehicle=TR5101"));
    helper.resolveDeepLink();
    assertTrue(map.isEmpty());
    assertFalse(helper.hasCurrentScreen());
  }

  @Test
  public void aCodeMayHoldAnEqualsSign() {
    helper.getDeepLink(link("startRide?code=A=B"));
    helper.resolveDeepLink();
    assertEquals(List.of("start A=B"), map);
  }

  @Test
  public void theShortcutAndTheScanLinkOpenTheScanner() {
    helper.getDeepLink(new Intent("qr_code_shortcut"));
    helper.resolveDeepLink();
    helper.getDeepLink(link("scanQr"));
    helper.resolveDeepLink();
    assertEquals(List.of("scan", "scan"), map);
  }

  @Test
  public void unknownKeysAndOtherActionsLeaveNothingPending() {
    helper.getDeepLink(link("wallet"));
    assertNull(helper.getScreen());
    // Keys are matched exactly.
    helper.getDeepLink(link("Rules"));
    assertNull(helper.getScreen());
    // A pending link is dropped when the app is opened by another action.
    helper.getDeepLink(link("scanQr"));
    helper.getDeepLink(new Intent(Intent.ACTION_MAIN));
    assertNull(helper.getScreen());
  }

  @Test
  public void theIntentsDataWinsOverThePushsLinkExtra() {
    helper.getDeepLink(new Intent().putExtra("deeplink", "telrotra://app/payment"));
    assertEquals("payment", helper.getScreen());
    helper.getDeepLink(link("faq").putExtra("deeplink", "telrotra://app/payment"));
    assertEquals("faq", helper.getScreen());
    // An intent without a link keeps what is pending (a push received earlier).
    helper.getDeepLink(new Intent());
    assertEquals("faq", helper.getScreen());
  }
}
