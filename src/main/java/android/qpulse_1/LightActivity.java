/*
 * Shows a screen of product images: onCreate binds twelve ImageViews into a slot array, then
 * update_image puts fixed drawables into the first six slots.
 */
package android.qpulse_1;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

public class LightActivity extends AppCompatActivity {

    String info1 = "Software Name : QPulse";
    String info2 = "Version : 1.0";
    String info3 = "Date : 2018";
    String info4 = "Example Company";
    String info5 = "Web : www.vendor.example";
    String info6 = "Email : info@vendor.example";
    String info7 = "Tel : 00000000000";

    /**
     * Room for 20 views, of which onCreate fills slots 0 to 11.
     */
    ImageView[] image = new ImageView[20];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        image[0]  = (ImageView) findViewById(R.id.imageView2);
        image[1]  = (ImageView) findViewById(R.id.imageView3);
        image[2]  = (ImageView) findViewById(R.id.imageView_id1);
        image[3]  = (ImageView) findViewById(R.id.imageView_id2);
        image[4]  = (ImageView) findViewById(R.id.imageView_id3);
        image[5]  = (ImageView) findViewById(R.id.imageView_id4);
        image[6]  = (ImageView) findViewById(R.id.imageView_id5);
        image[7]  = (ImageView) findViewById(R.id.imageView_id8);
        image[8]  = (ImageView) findViewById(R.id.imageView_id9);
        image[9]  = (ImageView) findViewById(R.id.imageView_id10);
        image[10] = (ImageView) findViewById(R.id.imageView_id11);
        image[11] = (ImageView) findViewById(R.id.imageView_id12);

        // Called after the findViewById calls, since it writes into the array slots they fill.
        update_image();
    }
    public void update_image(){
        Drawable img;
        img = getBaseContext().getResources().getDrawable( R.drawable.qp_wifi );
        image[0].setImageDrawable(img);

        img = getBaseContext().getResources().getDrawable( R.drawable.qp_gsm );
        image[1].setImageDrawable(img);

        img = getBaseContext().getResources().getDrawable( R.drawable.qp1000x );
        image[2].setImageDrawable(img);

        img = getBaseContext().getResources().getDrawable( R.drawable.qp2000x );
        image[3].setImageDrawable(img);

        img = getBaseContext().getResources().getDrawable( R.drawable.qp4000x );
        image[4].setImageDrawable(img);

        img = getBaseContext().getResources().getDrawable( R.drawable.qp8000x );
        image[5].setImageDrawable(img);
    }

    /**
     * Scales to the exact width and height given, with no aspect-ratio check. The drawable must be
     * a BitmapDrawable.
     */
    private Drawable resize_pic(Drawable image,int wight,int hight) {

        Bitmap b = ((BitmapDrawable) image).getBitmap();
        Bitmap bitmapResiz = Bitmap.createScaledBitmap(b, wight, hight, false);
        return new BitmapDrawable(getResources(), bitmapResiz);
    }
}
