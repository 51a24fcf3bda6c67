/*
 * Runs the premium purchase screen on Google Play Billing. onCreate applies the stored theme,
 * hides the main layout and shows a please-wait dialog that cannot be cancelled. It then builds a
 * BillingClient with a purchases-updated listener and starts its connection with a setup listener.
 * Eight controls get a PurchaseClickListener, each told apart by an integer code from 0 to 7: the
 * three plan cards, restore, manage subscription, terms, close, and the dialog's cancel button.
 * handlePurchase takes a purchased item, acknowledges it if needed, marks the user as premium and
 * restarts the app.
 */
package com.melvonex.burgerandpizzarecipes;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.recipe.ui.BillingSetupListener2;
import app.recipe.ui.PurchaseClickListener;
import app.recipe.ui.PurchaseQueryListener;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import listeners.AcknowledgeListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchaseActivity  extends AppCompatActivity{
    public static final int DEFAULT_INDEX = 0;

    public int themeMode;
    public TextView yearlyRate;
    public TextView monthlyRate;
    public TextView oneTimeRate;
    public CardView monthlyCard;
    public CardView yearlyCard;
    public CardView oneTimeCard;
    public RelativeLayout hostLayout;
    public Dialog progressDialog;

    public TextView progressTextView;
    public Button cancelButton;
    public BillingClient billingClient;
    public PurchasesUpdatedListener listener;
    /**
     * These three fields have no initializer, so each is null until it is assigned.
     */
    public ProductDetails monthlyDetails;
    public ProductDetails yearlyDetails;
    public ProductDetails oneTimeDetails;
    public Button manageSubscriptionButton;

    public final Dialog getProgressDialog() {
        return this.progressDialog;
    }

    public final void handlePurchase(Purchase purchase) {
        int purchaseStatus = purchase.getPurchaseState();
        // State 1 is Purchase.PurchaseState.PURCHASED. A pending (2) or unspecified (0) purchase
        // passes through without any effect.
        if (purchaseStatus == 1) {
            AcknowledgeListener acknowledgeListener = new AcknowledgeListener(6);
            boolean isAcknowledged = purchase.isAcknowledged();
            // Only unacknowledged purchases are acknowledged. One that is already acknowledged, as
            // on a restore, goes straight to granting premium.
            if (!isAcknowledged) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();

                BillingClient manager = this.billingClient;
                // acknowledgePurchase is asynchronous, so premium is granted below without waiting
                // for the listener's result.
                manager.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }

            SharedPreferences.Editor editor = this.getSharedPreferences("pref", 0).edit();
            // commit() writes synchronously, which matters because the process exits a few lines
            // later. A deferred write could be lost at that point.
            editor.putInt("premiumuser", 1);
            editor.commit();
            Toast.makeText(this, this.getString(R.string.congrats_premium_member), Toast.LENGTH_SHORT).show();

            Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
            // makeRestartActivityTask clears the existing task and starts the launcher activity at
            // its root, so the app reopens from the start.
            launchIntent = Intent.makeRestartActivityTask(launchIntent.getComponent());
            this.startActivity(launchIntent);
            // Ending the process makes the restarted app start fresh and read premiumuser = 1 from
            // preferences.
            Runtime.getRuntime().exit(0);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int themepref = this.getSharedPreferences("pref", 0).getInt("theme_selection", 0);
        SharedPreferences prefs = this.getSharedPreferences("pref", 0);
        SharedPreferences.Editor editor = prefs.edit();
        int uiMode;
        switch(themepref) {
            case 0:
                // follow the system night mode
                uiMode = this.getResources().getConfiguration().uiMode & 0x30;
                // For example, 16 goes to the else branch and selects AppTheme, while 32 selects
                // DarkTheme. Any other masked value writes nothing and leaves themeMode at 0.
                if (uiMode != 0 && uiMode != 16) {
                    if (uiMode == 32) {
                        editor.putInt("theme", R.style.DarkTheme);
                        editor.commit();
                        this.themeMode = 1;
                    }
                } else {
                    editor.putInt("theme", R.style.AppTheme);
                    editor.commit();
                    this.themeMode = 0;
                }
                break;
            case 1:
                editor.putInt("theme", R.style.AppTheme);
                editor.commit();
                this.themeMode = 0;
                break;
            case 2:
                editor.putInt("theme", R.style.DarkTheme);
                editor.commit();
                this.themeMode = 1;
        }

        // setTheme has to run before setContentView for the chosen style to apply to the inflated
        // layout.
        if(themeMode==1) {
            setTheme(R.style.DarkTheme);
        }else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_purchase);
        TextView purchaseheadingtext=findViewById(R.id.purchase_heading);
        View view1 = this.findViewById(R.id.monthlyrate);
        this.monthlyRate = (TextView)view1;
        view1 = this.findViewById(R.id.yearlyrate);
        this.yearlyRate = (TextView)view1;
        view1 = this.findViewById(R.id.onetimerate);
        this.oneTimeRate = (TextView)view1;
        view1 = this.findViewById(R.id.monthlycard);
        this.monthlyCard = (CardView)view1;
        view1 = this.findViewById(R.id.yearlycard);
        this.yearlyCard = (CardView)view1;
        view1 = this.findViewById(R.id.onetimecard);
        this.oneTimeCard = (CardView)view1;
        Button button_restore = (Button)this.findViewById(R.id.button_restore);
        ImageView close_button = (ImageView)this.findViewById(R.id.close_button);
        TextView termsofuse = (TextView)this.findViewById(R.id.termsofuse);
        view1 = this.findViewById(R.id.managesubscriptionbtn);
        this.manageSubscriptionButton = (Button)view1;
        view1 = this.findViewById(R.id.hostRelativelayout);
        this.hostLayout = (RelativeLayout)view1;
        RelativeLayout host = this.hostLayout;
        // 4 is View.INVISIBLE. The layout keeps its space but stays hidden while the progress
        // dialog shows.
        host.setVisibility(4);
        this.progressDialog = new Dialog(this);
        // A dialog that cannot be cancelled ignores back presses and outside taps, so the cancel
        // button wired below is the only control on it.
        this.getProgressDialog().setCancelable(false);
        // Window feature 1 is FEATURE_NO_TITLE. It has to be requested before the dialog's
        // setContentView.
        this.getProgressDialog().requestWindowFeature(1);
        this.getProgressDialog().setContentView(R.layout.dialogbox_progress);
        View dialogView = this.getProgressDialog().findViewById(R.id.progressTextview);
        this.progressTextView = (TextView)dialogView;
        dialogView = this.getProgressDialog().findViewById(R.id.cancelbutton);
        this.cancelButton = (Button)dialogView;
        TextView progressText = this.progressTextView;
        progressText.setText(this.getString(R.string.please_wait));
        dialogView = this.cancelButton;

        dialogView.setOnClickListener(new PurchaseClickListener(this, 0));
        this.getProgressDialog().show();

        close_button.setOnClickListener(new PurchaseClickListener(this, 1));

        listener = new PurchaseQueryListener(this);
        // The billing library requires enablePendingPurchases before build(). The listener set
        // here receives purchase updates from this client.
        this.billingClient = BillingClient.newBuilder(this).setListener(this.listener).enablePendingPurchases().build();

        BillingSetupListener2 billingSetupListener=new BillingSetupListener2(this,0);



        // startConnection returns at once. The setup listener gets the result later, while the
        // click listeners below are attached straight away.
        this.billingClient.startConnection(billingSetupListener);
        CardView card = this.monthlyCard;
        card.setOnClickListener(new PurchaseClickListener(this, 2));
        card = this.yearlyCard;
        card.setOnClickListener(new PurchaseClickListener(this, 3));
        card = this.oneTimeCard;
        card.setOnClickListener(new PurchaseClickListener(this, 4));
        button_restore.setOnClickListener(new PurchaseClickListener(this, 5));
        Button manageButton = this.manageSubscriptionButton;
        manageButton.setOnClickListener(new PurchaseClickListener(this, 6));
        termsofuse.setOnClickListener(new PurchaseClickListener(this, 7));
        // Any exception from analytics is caught and ignored, so a logging failure does not abort
        // onCreate.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("screen_class", "PurchaseActivity");
            mFirebaseAnalytics.logEvent(this.getString(R.string.appname)+"_Purchase_Activity", bundle);
        } catch (Exception e) {
        }
    }
}
