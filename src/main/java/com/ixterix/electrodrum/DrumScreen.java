/*
 * Runs a drum-pad screen that plays sounds through a shared SoundManager when one of eight touch
 * pads or four instrument buttons is pressed. onCreate inflates the layout, gets the sound
 * manager, binds and sizes the views, schedules a hint toast and starts a banner load. Sizes and
 * margins are scaled from a 720x1280 reference to the ScreenMetrics size. A radio group sets
 * selectedMode, which picks track 1–8 or 9–16 for each pad, and the sustain checkbox decides
 * whether lifting a finger stops the pad's track. If the Facebook banner reports an error, a Unity
 * banner is requested and shown in the same container.
 */
package com.ixterix.electrodrum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixterix.saxophone.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

public class DrumScreen extends Activity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Each of these buttons plays one fixed instrument sound in onClick and has no stop action.
     */
    Button dholButton, chimesButton, sitarButton, jackButton;
    /**
     * In onTouch, 0 maps pads to tracks 1–8 and 1 maps them to tracks 9–16; any other value makes
     * the pads neither play nor stop anything.
     */
    int selectedMode = 0;
    int touchCount = 0;
    /**
     * Filled in bindViews from ids xylo1 to xylo8, so index i matches the resource named
     * xylo(i+1).
     */
    FrameLayout pads[] = new FrameLayout[8];
    RadioGroup radioGroup;
    ImageView saxophoneImage;
    /**
     * Set when the Unity banner loads and cleared when it unloads; loadUnityBanner skips the
     * request while this holds a view.
     */
    private View unityBannerView;
    LinearLayout upperLayer, mainButtonLayout, mainButtonRightLayout, bannerFbLayout;
    CheckBox sustainCheckBox;
    AdView fbAdView;
    /**
     * Pad side in 720-wide reference units; on a 1080-pixel-wide screen scaleWidth turns it into
     * 135*1080/720 = 202 px.
     */
    int padWidthBase = 135;
    private SoundManager soundEngine;
    /**
     * Supplies the pixel width and height that scaleWidth and scaleHeight divide by their
     * reference sizes.
     */
    ScreenMetrics screen = ScreenMetrics.getInstance();
    /**
     * Written by the checkbox listener; while true, ACTION_UP stops the released pad's track.
     */
    private boolean sustainEnabled = true;

    /**
     * Must run after setContentView, because every lookup here depends on the inflated layout; it
     * ends by calling layoutViews, which uses the fields assigned here.
     */
    private void bindViews() {
        AnimationUtils.loadAnimation(this, R.anim.scale);
        dholButton = findViewById(R.id.dhol);
        sitarButton = findViewById(R.id.sitar);
        jackButton = findViewById(R.id.jack);
        chimesButton = findViewById(R.id.chimes);
        saxophoneImage = findViewById(R.id.saxophone);
        sustainCheckBox = findViewById(R.id.checkBox);
        upperLayer = findViewById(R.id.uppr_layer);

        for (int i = 0; i < pads.length; i++) {
            // Resolves pad ids by name at runtime, so the layout must define xylo1 through xylo8
            // for each lookup to find a pad.
            int resId = getResources().getIdentifier("xylo" + (i + 1), "id", getPackageName());
            pads[i] = findViewById(resId);
            pads[i].setOnTouchListener(this);

            // Every pad becomes a square of the scaled base size; all except indexes 0 and 3 also
            // get a 32-unit top margin scaled by height, which is 48 px on a 1920-pixel-tall
            // screen.
            if (i != 0 && i != 3) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pads[i].getLayoutParams();
                lp.width = lp.height = scaleWidth(padWidthBase);
                lp.topMargin = scaleHeight(32);
            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) pads[i].getLayoutParams();
                lp.width = lp.height = scaleWidth(padWidthBase);
            }
        }

        radioGroup = findViewById(R.id.radioGroup1);

        // Switching mode only changes which track set later touches use and stops nothing already
        // playing; each switch also calls MainActivity.showAdIfReady.
        radioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.radio0:
                                selectedMode = 0;
                                MainActivity.showAdIfReady();
                                break;

                            case R.id.radio1:
                                selectedMode = 1;
                                MainActivity.showAdIfReady();
                                break;

                            // Any other checked id leaves selectedMode unchanged.
                            default:
                                break;
                        }
                    }
                });

        mainButtonLayout = findViewById(R.id.button_main);
        mainButtonRightLayout = findViewById(R.id.button_main_right);

        layoutViews();
    }

    /**
     * Changes the existing LayoutParams objects in place; each cast must match the parent layout
     * type in the XML, or it throws ClassCastException.
     */
    @SuppressLint("WrongViewCast")
    private void layoutViews() {
        // Set upper layer margins
        FrameLayout.LayoutParams l1 = (FrameLayout.LayoutParams) upperLayer.getLayoutParams();
        l1.rightMargin = scaleWidth(15);
        l1.topMargin = scaleWidth(5);
        ((LinearLayout.LayoutParams) findViewById(R.id.uppr_layer1).getLayoutParams()).rightMargin = scaleWidth(20);

        // Sax image size
        FrameLayout.LayoutParams l2 = (FrameLayout.LayoutParams) saxophoneImage.getLayoutParams();
        // Height is scaled by the 1280 reference and width by the 720 reference, so the image
        // follows the screen's aspect ratio instead of keeping its own proportions.
        l2.height = scaleHeight(900);
        l2.width = scaleWidth(270);

        // Main button layout sizes
        FrameLayout.LayoutParams l3 = (FrameLayout.LayoutParams) mainButtonLayout.getLayoutParams();
        l3.height = scaleHeight(1100);
        // Each button column is five reference units wider than a pad: 140*1080/720 = 210 px,
        // against 202 px for a pad on a 1080-wide screen.
        l3.width = scaleWidth(padWidthBase + 5);
        l3.leftMargin = scaleWidth(50);

        FrameLayout.LayoutParams l4 = (FrameLayout.LayoutParams) mainButtonRightLayout.getLayoutParams();
        l4.height = scaleHeight(1100);
        l4.width = scaleWidth(padWidthBase + 5);
        l4.rightMargin = scaleWidth(50);

        // Button sizes
        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) dholButton.getLayoutParams();
        p1.height = p1.width = scaleWidth(70);
        // sitarButton gets the same LayoutParams instance as dholButton, so both take the 70-unit
        // square size and share that object from here on.
        sitarButton.setLayoutParams(p1);

        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) jackButton.getLayoutParams();
        p2.height = p2.width = scaleWidth(70);
        p2.topMargin = scaleWidth(20);
        // chimesButton likewise shares jackButton's params, including the 20-unit top margin.
        chimesButton.setLayoutParams(p2);

        // Set click listeners
        dholButton.setOnClickListener(this);
        chimesButton.setOnClickListener(this);
        sitarButton.setOnClickListener(this);
        jackButton.setOnClickListener(this);

        // Checkbox setup
        sustainCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(20));
        // Only updates the flag; the change takes effect at the next ACTION_UP in onTouch.
        sustainCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                sustainEnabled = isChecked);

        ((FrameLayout.LayoutParams) radioGroup.getLayoutParams()).topMargin = scaleWidth(5);
        ((FrameLayout.LayoutParams) sustainCheckBox.getLayoutParams()).topMargin = scaleWidth(60);

        // Radio button sizes
        LinearLayout.LayoutParams rp1 = (LinearLayout.LayoutParams) findViewById(R.id.radio0).getLayoutParams();
        rp1.height = scaleWidth(60);
        rp1.width = scaleWidth(60);
        rp1.leftMargin = scaleWidth(10);
        // radio1 shares radio0's params instance, so both get the 60-unit size and 10-unit left
        // margin.
        findViewById(R.id.radio1).setLayoutParams(rp1);

        LinearLayout.LayoutParams rp2 = (LinearLayout.LayoutParams) findViewById(R.id.radio_text).getLayoutParams();
        rp2.height = scaleWidth(60);
        rp2.width = scaleWidth(80);
    }

    /**
     * Multiplies before dividing so integer truncation happens once: 135 at width 1080 gives
     * 145800/720 = 202.
     */
    private int scaleWidth(int value) {
        return (screen.width * value) / 720;
    }

    /**
     * Uses the same scheme with the 1280 reference: 900 at height 1920 gives 1728000/1280 = 1350.
     */
    private int scaleHeight(int value) {
        return (screen.height * value) / 1280;
    }

    @Override
    public void onBackPressed() {
        // Any exception from release is printed and swallowed, so finish() still runs; System.gc
        // afterwards only requests a collection.
        try {
            soundEngine.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        System.gc();
    }

    /**
     * Compares the view by identity against the four button fields; clicks from any other view are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == dholButton) {
            soundEngine.playMusic22();
        } else if (v == chimesButton) {
            soundEngine.playChimes();
        } else if (v == sitarButton) {
            soundEngine.playSitar();
        } else if (v == jackButton) {
            soundEngine.playJack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews and loadFacebookBanner look up views, and
        // soundEngine is assigned before the listeners bound there can fire.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drum_screen);
        soundEngine = SoundManager.getInstance(getApplicationContext());
        MainActivity.showAdIfReady();
        bindViews();

        // Show toast after delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Use Earphones for Better Experience", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }, 1500);

        loadFacebookBanner();
    }

    @Override
    protected void onDestroy() {
        // Frees the banner and its loader so they no longer hold this screen.
        fbAdView.destroy();
        // fbAdView is assigned in loadFacebookBanner during onCreate, so it is already set by the
        // time destroy is called above.
        super.onDestroy();
    }

    /**
     * Builds the banner from the fb_banner placement string, adds it to the banner_fb container
     * and starts the load; only onError acts, by falling back to the Unity banner.
     */
    private void loadFacebookBanner() {
        bannerFbLayout = findViewById(R.id.banner_fb);
        fbAdView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerFbLayout.addView(fbAdView);

        // Registers the given hash as a test device with the ads SDK before the load request is
        // made.
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        fbAdView.loadAd();
        fbAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadUnityBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Skips the request while a Unity banner view is held; the listener is registered before
     * loadBanner so the load callback has a receiver.
     */
    private void loadUnityBanner() {
        if (unityBannerView == null) {
            UnityBanners.setBannerListener(new UnityBannerListener());
            UnityBanners.loadBanner(this, getResources().getString(R.string.unity_banner));
        }
    }

    /**
     * Returns true for every event, so the pad keeps receiving the rest of the gesture, including
     * the ACTION_UP that restores its drawable.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction is compared unmasked, so ACTION_POINTER_DOWN and ACTION_POINTER_UP from extra
        // fingers on the same view match none of these branches.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchCount++;
            System.out.println("ACTION_DOWN :::::: ");
            v.setBackgroundResource(R.drawable.pressed);

            // Pad index i plays track i+1 in mode 0 and track i+9 in mode 1; for example pads[2]
            // plays track 3 or track 11.
            if (v == pads[0]) {
                if (selectedMode == 0) soundEngine.playTrack1();
                else if (selectedMode == 1) soundEngine.playTrack9();
            } else if (v == pads[1]) {
                if (selectedMode == 0) soundEngine.playTrack2();
                else if (selectedMode == 1) soundEngine.playTrack10();
            } else if (v == pads[2]) {
                if (selectedMode == 0) soundEngine.playTrack3();
                else if (selectedMode == 1) soundEngine.playTrack11();
            } else if (v == pads[3]) {
                if (selectedMode == 0) soundEngine.playTrack4();
                else if (selectedMode == 1) soundEngine.playTrack12();
            } else if (v == pads[4]) {
                if (selectedMode == 0) soundEngine.playTrack5();
                else if (selectedMode == 1) soundEngine.playTrack13();
            } else if (v == pads[5]) {
                if (selectedMode == 0) soundEngine.playTrack6();
                else if (selectedMode == 1) soundEngine.playTrack14();
            } else if (v == pads[6]) {
                if (selectedMode == 0) soundEngine.playTrack7();
                else if (selectedMode == 1) soundEngine.playTrack15();
            } else if (v == pads[7]) {
                if (selectedMode == 0) soundEngine.playTrack8();
                else if (selectedMode == 1) soundEngine.playTrack16();
            }
        }

        // Releasing restores the normal image; only with sustain enabled does it stop that pad's
        // track.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            System.out.println("ACTION_UP :::::: ");
            v.setBackgroundResource(R.drawable.butt);

            // Uses the same index mapping as on press, so pads[7] stops track 8 or track 16
            // depending on the mode at release time.
            if (sustainEnabled) {
                if (v == pads[0]) {
                    if (selectedMode == 0) soundEngine.stopTrack1();
                    else if (selectedMode == 1) soundEngine.stopTrack9();
                } else if (v == pads[1]) {
                    if (selectedMode == 0) soundEngine.stopTrack2();
                    else if (selectedMode == 1) soundEngine.stopTrack10();
                } else if (v == pads[2]) {
                    if (selectedMode == 0) soundEngine.stopTrack3();
                    else if (selectedMode == 1) soundEngine.stopTrack11();
                } else if (v == pads[3]) {
                    if (selectedMode == 0) soundEngine.stopTrack4();
                    else if (selectedMode == 1) soundEngine.stopTrack12();
                } else if (v == pads[4]) {
                    if (selectedMode == 0) soundEngine.stopTrack5();
                    else if (selectedMode == 1) soundEngine.stopTrack13();
                } else if (v == pads[5]) {
                    if (selectedMode == 0) soundEngine.stopTrack6();
                    else if (selectedMode == 1) soundEngine.stopTrack14();
                } else if (v == pads[6]) {
                    if (selectedMode == 0) soundEngine.stopTrack7();
                    else if (selectedMode == 1) soundEngine.stopTrack15();
                } else if (v == pads[7]) {
                    if (selectedMode == 0) soundEngine.stopTrack8();
                    else if (selectedMode == 1) soundEngine.stopTrack16();
                }
            }
        }

        // A cancelled gesture only logs here; the pressed drawable and any playback started on
        // ACTION_DOWN are left as they are.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            System.out.println("ACTION_CANCEL :::::: ");
        }

        return true;
    }

    /**
     * Handles Unity banner callbacks: a load records the view and adds it to the same container as
     * the Facebook banner, an unload clears the record so loadUnityBanner may request again, and
     * the other callbacks do nothing.
     */
    private class UnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            unityBannerView = view;
            bannerFbLayout.addView(view);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            unityBannerView = null;
        }

        @Override
        public void onUnityBannerShow(String placementId) {
        }

        @Override
        public void onUnityBannerClick(String placementId) {
        }

        @Override
        public void onUnityBannerHide(String placementId) {
        }

        @Override
        public void onUnityBannerError(String placementId) {
        }
    }
}
