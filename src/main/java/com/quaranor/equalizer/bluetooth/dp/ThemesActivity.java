/*
 * Lets the user step through a fixed set of theme previews, save the previewed index as the theme
 * number and leave the screen, while filling an ad slot. The index selected_theme_no is used for
 * both array_theme_images and array_theme_names, and the count from the theme_numbers resource
 * array bounds how far NextTheme can go. On each resume AdMobConsent decides about ads: purchased,
 * offline or non-Play users get the ad container hidden, and otherwise the space left after the
 * first layout pass picks a native or banner ad. Exits go through BackScreen, which sets
 * EUGeneralHelper.is_show_open_ad before finishing.
 */
package com.quaranor.equalizer.bluetooth.dp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.quaranor.equalizer.bluetooth.dp.appads.AdNetworkClass;
import com.quaranor.equalizer.bluetooth.dp.appads.MyInterstitialAdsManager;

public class ThemesActivity extends AppCompatActivity {

    /**
     * Static handle to the live instance, assigned in onCreate and cleared in onDestroy.
     */
    public static ThemesActivity themesActivity;
    ImageView back_btn;
    //theme
    RelativeLayout rel_set_theme, rel_previous, rel_next;
    TextView txt_theme_name;
    ImageView img_thumb;
    /**
     * Holds ten drawables. It needs at least as many entries as theme_numbers, because NextTheme
     * can advance to total_themes - 1 and indexes this array with that value. With 12 theme
     * numbers, for example, index 10 would fall outside this array.
     */
    int[] array_theme_images = new int[]{
            R.drawable.theme0,
            R.drawable.theme1,
            R.drawable.theme2,
            R.drawable.theme3,
            R.drawable.theme4,
            R.drawable.theme5,
            R.drawable.theme6,
            R.drawable.theme7,
            R.drawable.theme8,
            R.drawable.theme9};
    String[] array_theme_names;
    int[] array_theme_numbers;
    int total_themes;
    /**
     * Starts at 0 each time the activity is created and is not loaded from preferences, so
     * previewing always begins at the first theme.
     */
    int selected_theme_no = 0;
    SavedPreferences preferences;
    Animation push_animation;
    /**
     * Filled from the launching intent's "key" and "ids" extras, with "Equalizer" and "000" used
     * when a key is absent.
     */
    String data, ids;

    // ad
    MyInterstitialAdsManager interstitialAdManager;
    RelativeLayout ad_layout, rel_main, rel_header, rel_main_layout, rel_banner;
    FrameLayout frame_native_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        themesActivity = this;
        rel_main = findViewById(R.id.app_rel_main);
        rel_header = findViewById(R.id.app_rel_header);
        rel_main_layout = findViewById(R.id.app_main_layout);
        ad_layout = findViewById(R.id.ad_layout);
        rel_banner = findViewById(R.id.rel_banner);
        frame_native_layout = findViewById(R.id.native_ad_layout);
        // The interstitial manager is created first, so onBackPressed finds it non-null for the
        // rest of the activity's life.
        LoadInterstitialAd();

        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        preferences = new SavedPreferences(this);
        // getExtras() requires the launching intent to carry a bundle; the defaults only cover
        // keys missing from that bundle.
        data = getIntent().getExtras().getString("key", "Equalizer");
        ids = getIntent().getExtras().getString("ids", "000");
        array_theme_names = getResources().getStringArray(R.array.theme_names);
        array_theme_numbers = getResources().getIntArray(R.array.theme_numbers);
        // The theme count comes from theme_numbers, not from the image or name arrays, so those
        // arrays must be at least this long.
        total_themes = array_theme_numbers.length;

        rel_previous = findViewById(R.id.themes_rel_previous);
        rel_next = findViewById(R.id.themes_rel_next);
        img_thumb = findViewById(R.id.themes_img_thumb);
        txt_theme_name = findViewById(R.id.themes_txt_name);
        rel_set_theme = findViewById(R.id.theme_rel_set_theme);

        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                BackScreen();
            }
        });

        // previous
        rel_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviousTheme();
            }
        });

        // nextItem
        rel_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NextTheme();
            }
        });


        // done
        rel_set_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoneTheme();
            }
        });

    }

    private void PreviousTheme() {
        // At index 0 the index is not decremented, so it never goes negative. A toast is shown and
        // the current entry is re-applied.
        if (selected_theme_no == 0) {
            // first theme
            EUGeneralClass.ShowInfoToast(ThemesActivity.this, "This is first theme!");
            img_thumb.setImageResource(array_theme_images[selected_theme_no]);
            txt_theme_name.setText(array_theme_names[selected_theme_no]);
        } else {
            selected_theme_no--;
            img_thumb.setImageResource(array_theme_images[selected_theme_no]);
            txt_theme_name.setText(array_theme_names[selected_theme_no]);
        }
    }

    private void NextTheme() {
        // At the last index (9 when there are 10 theme numbers) the index stays put and the
        // current entry is re-applied.
        if (selected_theme_no == total_themes - 1) {
            // last theme
            EUGeneralClass.ShowInfoToast(ThemesActivity.this, "This is Last theme!");
            img_thumb.setImageResource(array_theme_images[selected_theme_no]);
            txt_theme_name.setText(array_theme_names[selected_theme_no]);
        } else {
            selected_theme_no++;
            img_thumb.setImageResource(array_theme_images[selected_theme_no]);
            txt_theme_name.setText(array_theme_names[selected_theme_no]);
        }
    }


    @Override
    public void onResume() {

        super.onResume();
        // Ad visibility is re-evaluated on every resume, so a purchase or a change in connectivity
        // takes effect when the user returns.
        AdMobConsent();
    }

    private void AdMobConsent() {
        // Checks run in order: purchase, then connectivity, then Play user. Only a non-purchased,
        // online Play user gets an ad load.
        if (!FireBaseInitializeApp.IsAdPurchased()) {

            if (EUGeneralClass.isOnline(ThemesActivity.this)) {
                AdsProcess();
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    private void AdsProcess() {
        if (FireBaseInitializeApp.IsGooglePlayUser()) {
            LoadBannerOrNativeAd();
        } else {
            HideViews();
        }
    }

    private void LoadBannerOrNativeAd() {
        ViewTreeObserver vto = rel_main.getViewTreeObserver();
        // View heights are 0 until layout has run, so measuring waits for the next global layout.
        // The listener removes itself so it runs once, but each resume adds a fresh one.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rel_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int mainHeight = rel_main.getHeight();
                int viewHeight = rel_main_layout.getHeight();
                int padding = getResources().getDimensionPixelSize(R.dimen.normalPadding);
                int headerHeight = rel_header.getHeight();
                // This is the vertical space left under the content. For example, with a main
                // height of 1920, content 1200, padding 32 and header 160, 528 px remain; if
                // ad_native_height is 300, a native ad is loaded.
                int remainHeight = mainHeight - viewHeight - padding - headerHeight;
                int nativeAdHeight = getResources().getDimensionPixelSize(R.dimen.ad_native_height);
                if (remainHeight > nativeAdHeight) {
                    LoadNativeAd();
                    // Only one ad slot is kept visible: the banner slot is dropped here, and the
                    // native frame is dropped in the other branch.
                    rel_banner.setVisibility(View.GONE);
                } else {
                    LoadBannerAd();
                    frame_native_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    // banner
    private void LoadBannerAd() {
        AdNetworkClass.ShowBannerAd(ThemesActivity.this, findViewById(R.id.ad_layout));
    }

    private void LoadNativeAd() {
        // This local shadows the ad_layout field but finds the same view.
        RelativeLayout ad_layout = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowNativeAd(ThemesActivity.this,
                findViewById(R.id.native_ad_layout)
                , ad_layout,
                (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Native ad state lives statically in AdNetworkClass, so it is paused and destroyed from
        // this activity's lifecycle.
        AdNetworkClass.PauseNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AdNetworkClass.DestroyNativeAd();
        // Clears the static handle so it does not outlive the destroyed activity.
        themesActivity = null;
    }


    private void HideViews() {
        ad_layout.setVisibility(View.GONE);
    }

    private void LoadInterstitialAd() {
        // When an interstitial succeeds, the screen is closed through BackScreen; a failure does
        // nothing here.
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {

            }
        };
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial if the manager exists, otherwise goes straight to BackScreen.
        // super.onBackPressed then runs in both branches.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(ThemesActivity.this);
        } else {
            BackScreen();
        }
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }



    private void BackScreen() {
        // The flag is set before finish so that the screen returned to can read it.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    private void DoneTheme() {
        // A fresh SavedPreferences instance stores the previewed index as the theme number, and
        // then the screen closes.
        SavedPreferences preferences = new SavedPreferences(ThemesActivity.this);
        preferences.setThemeNumber(selected_theme_no);

        BackScreen();
    }
}
