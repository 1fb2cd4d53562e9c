/*
 * Draws one dot on a radar-style view to show where a target position lies relative to the current
 * position. A caller passes both positions and a rotation angle to init, then calls reDraw, which
 * invalidates the view so that onDraw later runs with the stored values. onDraw turns the target
 * into local offsets from the current position and scales them down by ten. If the dot would fall
 * outside the view, it is pulled to the edge along the same direction. The canvas is then rotated
 * by the stored angle before the dot is drawn.
 */
package id.evriro.fishon.Activity.kompas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import id.evriro.fishon.R;
import id.evriro.fishon.posisi.Coordinates;

public class CanvasView extends View {

    float targetLatitude;
    float targetLongtitude;
    float targetAttitude;

    float currentLongtitude;
    float currentLatitute;
    float currentAttitude;

    float degree;
    
    Paint paint = new Paint();
    Context mContex;

    public CanvasView(Context context) {
        super(context);
        mContex = context;
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContex = context;
    }
    public CanvasView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mContex = context;
    }


    public void init(Coordinates current, Coordinates target, float degree){
        targetLatitude = (float) target.getGeodeticLatitude();
        targetLongtitude = (float) target.getGeodeticLongitude();
        targetAttitude = (float) target.getGeodeticHeight();

        currentLatitute = (float) current.getGeodeticLatitude();
        currentLongtitude = (float) current.getGeodeticLongitude();
        currentAttitude = (float) current.getGeodeticHeight();

        this.degree = degree;
    }

    public void reDraw(){
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int lebar = canvas.getWidth()/2;
        int panjang = canvas.getHeight()/2;

        int radius = 80;


        // A zero latitude or longitude on either side counts as not yet set, and nothing is drawn.
        if(targetLatitude == 0 || targetLongtitude == 0 || currentLatitute == 0 || currentLongtitude == 0) return;
        paint.setColor(Color.RED);

        Coordinates c2 = Coordinates.globalGeodInstance(targetLatitude, targetLongtitude, targetAttitude);
        Coordinates c1 = Coordinates.globalGeodInstance(currentLatitute, currentLongtitude, currentAttitude);
        c2.computeLocal(c1);

        double ley = -c2.getE();
        double lex = c2.getN();
        c2.getU();


        int ikan = ContextCompat.getColor(mContex, R.color.warnaIkan);

        // both axes are bounded by half the canvas width
        int totalLebar = lebar, totalPanjang = lebar;
        // Example: on an 800-wide canvas the bound is 400. With ley = -6000 and lex = 2000, x =
        // -600 and y = 200. So x is clamped to -400 and y becomes 2000 * -400 / -6000 ≈ 133, which
        // keeps the direction and leaves the radius at 80.
        float x = (float) (ley/10);
        float y = (float) (lex/10);

        // Inside the bound the dot is drawn larger (radius 100) than when it is pinned to the edge
        // (radius 80).
        if(Math.abs(x)<totalLebar && Math.abs(y)<totalPanjang){
            radius = 100;
        }else{
            if(Math.abs(x)> Math.abs(y)){
                if(Math.abs(ley) > totalLebar){
                    if(x<0){
                        x = -totalLebar;
                    }else{
                        x = totalLebar;
                    }
                    y = (float) lex * x / (float) ley;
                }else{
                    radius = 100;
                }
            }
            else{
                if(Math.abs(lex) > totalPanjang){
                    if(y<0){
                        y = -totalPanjang;
                    }else{
                        y = totalPanjang;
                    }
                    x = (float) ley * y / (float) lex;
                }else{
                    radius = 100;
                }
            }
        }

        x = x+lebar;
        y = y+panjang;

        paint.setColor(ikan);
        canvas.rotate(degree, lebar, panjang);
        canvas.drawCircle(x,y, radius, paint);


    }
}
