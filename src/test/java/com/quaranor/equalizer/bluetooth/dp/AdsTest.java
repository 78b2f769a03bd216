/*
 * Robolectric tests of how the start screen handles ads and the remove-ads purchase, depending on
 * whether the app counts as installed from Google Play. Each test sets the installer first, starts
 * the screen, feeds purchases straight to onPurchasesUpdated, and idles the main looper so posted
 * work runs before the assertions. One test also checks that a purchase reaches screens opened
 * later.
 */
package com.quaranor.equalizer.bluetooth.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Records the Play Store package as this app's installer, which makes the run a Play install
     * for the ad and purchase code. Tests that skip this see a non-Play install with no ads.
     */
    static void installedByGooglePlay() {
        Context app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    static void purchase(StartActivity activity, boolean acknowledged) throws Exception {
        // A purchase of the remove-ads product in a purchased state. Only the acknowledged flag
        // differs between tests.
        Purchase purchase = new Purchase("{\"productId\":\"" + EUGeneralHelper.REMOVE_ADS_PRODUCT_ID
                + "\",\"purchaseState\":1,\"purchaseToken\":\"token\",\"acknowledged\":" + acknowledged + "}", "signature");
        // Calls the billing listener directly with an OK result, as the billing client would after
        // a purchase.
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        // Runs whatever the listener posted to the main thread, so its effects are in place when
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playInstallShowsTheAdFreeIconWhosePurchaseLaunchesNoFlowWithoutAProduct() {
        installedByGooglePlay();
        StartActivity activity = StartScreenTest.start();
        View adFree = activity.findViewById(R.id.img_ad_free);
        assertEquals(View.VISIBLE, adFree.getVisibility());

        // Tapping the icon only asks for confirmation; nothing is bought until yes is tapped.
        adFree.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("In-App Purchase", ((TextView) dialog.findViewById(R.id.dialog_conform_txt_header)).getText());
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // In the test no purchase screen opens after confirming, and nothing is granted.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(FireBaseInitializeApp.IsAdPurchased());
    }

    @Test
    public void purchaseRemovesTheAdsHereAndOnLaterScreens() throws Exception {
        installedByGooglePlay();
        StartActivity activity = StartScreenTest.start();

        purchase(activity, true);

        assertTrue(FireBaseInitializeApp.IsAdPurchased());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_ad_free).getVisibility());
        // A screen opened afterwards must also see the purchase, so its ad slot is hidden and
        // holds no ad view. The empty deviceName list is the extra this screen reads its devices
        // from.
        PairDeviceListActivity later = Robolectric.buildActivity(PairDeviceListActivity.class,
                new android.content.Intent().putParcelableArrayListExtra("deviceName", new java.util.ArrayList<>())).setup().get();
        ViewGroup adLayout = later.findViewById(R.id.ad_layout);
        assertEquals(View.GONE, adLayout.getVisibility());
        assertEquals(0, adLayout.getChildCount());
    }

    @Test
    public void unacknowledgedPurchaseIsNotGrantedWhilePlayDoesNotConfirmIt() throws Exception {
        installedByGooglePlay();
        StartActivity activity = StartScreenTest.start();

        purchase(activity, false);

        // Without acknowledgement the purchase is not granted, so the ad-free offer stays visible.
        assertFalse(FireBaseInitializeApp.IsAdPurchased());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_ad_free).getVisibility());
    }

    @Test
    public void adPlaceOfAPlayInstallHidesWhenNoAdComes() {
        installedByGooglePlay();
        // Built directly so the ad view can be checked before the looper runs.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewGroup adLayout = activity.findViewById(R.id.ad_layout);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);

        // No ad loads in the test, so idling lets the slot hide itself.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, adLayout.getVisibility());
    }

    @Test
    public void nonPlayInstallShowsNoAdsAndNoAdFreeIcon() {
        StartActivity activity = StartScreenTest.start();

        // Without a Play installer, no ad view is added and no ad-free icon shows.
        assertEquals(View.GONE, activity.findViewById(R.id.img_ad_free).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_layout)).getChildCount());
    }

    @Test
    public void backOfAnUnpaidPlayUserOpensTheExitScreen() {
        installedByGooglePlay();
        StartActivity activity = StartScreenTest.start();

        // An unpaid Play user gets an exit dialog instead of an immediate finish, and its positive
        // button closes the screen.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
