/*
 * Shows a non-cancelable dialog with five tappable stars and Share, OK and Not now buttons. Star
 * taps set rating and redraw the stars through updateStars. OK bumps a counter stored under
 * "rating" in the default SharedPreferences, shows a thank-you toast, opens the app's store page
 * through openPlayStore and closes. Share opens a plain-text chooser with a store link, and Not
 * now only closes.
 */
package ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellanor.vpnproxy.fastprivatevpn.R;

public class RatingDialog extends Dialog {
    public Context context;

    public int rating, savedRating;
    public SharedPreferences prefs;
    public ImageView[] starViews = new ImageView[5];

    public RatingDialog(Context context) {



        super(context);

        // Must precede setContentView; Android rejects window features requested after content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_rate);
        // Together with the next call, this makes the dialog close only through its buttons, not
        // through Back or an outside tap.
        setCancelable(false);

        setCanceledOnTouchOutside(false);



        this.context = context;


        shareButton = this.findViewById(R.id.btn_share);
        okButton = this.findViewById(R.id.btn_ok);
        notNowButton = this.findViewById(R.id.btn_not_now);
        star1 = this.findViewById(R.id.rate_1);
        star2 = this.findViewById(R.id.rate_2);
        star3 = this.findViewById(R.id.rate_3);
        star4 = this.findViewById(R.id.rate_4);
        star5 = this.findViewById(R.id.rate_5);

        LinearLayout ratingBar = this.findViewById(R.id.ratingBar);

        // Index i holds star i+1, which updateStars relies on.
        starViews[0]=star1;
        starViews[1]=star2;
        starViews[2]=star3;
        starViews[3]=star4;
        starViews[4]=star5;



        // Three stars are lit when the dialog opens.
        rating = 3;
        updateStars();

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The shared text is the shareustext string, a blank line, then the store web
                // address built from this package name.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT,context.getString(R.string.app_name));
                String shareMessage = context.getString(R.string.shareustext)+ "\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id="+context.getPackageName();
                share.putExtra(Intent.EXTRA_TEXT, shareMessage);

                context.startActivity(Intent.createChooser(share, "share"));
            }
        });
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Read once here. Each OK press writes this value plus one, so each confirmed dialog
        // raises the stored count by one; the chosen star count itself is not saved.
        savedRating = prefs.getInt("rating", 0);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int newRating = savedRating + 1;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("rating", newRating);
                // commit writes synchronously, before the store page is opened.
                editor.commit();

                // A rating of 4 or 5 stars changes only the toast; both branches open the store
                // and close.
                if (rating>3) {

                    Toast.makeText(context,"Thank you For Good Rating",Toast.LENGTH_SHORT).show();
                    openPlayStore();
                    dismiss();
                } else {

                    Toast.makeText(context,"Thank you For Rating",Toast.LENGTH_SHORT).show();
                    openPlayStore();
                    dismiss();
                }
            }
        });



        notNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();


            }
        });

        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = 1;
                updateStars();
            }
        });

        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = 2;
                updateStars();
            }
        });

        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = 3;
                updateStars();
            }
        });

        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = 4;
                updateStars();
            }
        });

        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = 5;
                updateStars();
            }
        });
    }

    /**
     * Tries the market: scheme first. If no installed app handles it, ActivityNotFoundException
     * leads to the web store page instead.
     */
    public void openPlayStore()
    {
        final String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Lights the first rating stars and dims the rest. For rating 3, stars 1 to 3 use favorite2
     * and stars 4 and 5 use favorite.
     */
    public final void updateStars() {
        for (int i = 0; i < starViews.length; i++) {
            if (i < rating) {
                starViews[i].setImageResource(R.drawable.favorite2);
            } else {
                starViews[i].setImageResource(R.drawable.favorite);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own background show; the window is
        // full width, with height fitted to the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Assigned from the layout in the constructor.
     */
    public RelativeLayout shareButton ;
    public TextView okButton ,notNowButton;
    public ImageView star1 ,star2 ,star3,star4,star5;



}
