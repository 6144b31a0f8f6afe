/*
 * Draws its image clipped to a circle with a coloured ring around it. onDraw replaces the normal
 * ImageView drawing: creatRoundBitmap masks the drawable's bitmap with a filled circle in an
 * offscreen bitmap, then onDraw paints that result and strokes the ring. Both steps share one
 * paint, so it is reset between them.
 */
package com.solmetix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.solmetix.R;

public class MyRoundImage extends ImageView {
    private int roundColor;
    private float roundWidth;
    private Paint paint = new Paint();  //创建画笔

    public MyRoundImage(Context context) {
        super(context);
    }

    public MyRoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour defaults to white, the width to 10 px.
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.MyRoundImage);
        roundColor = array.getColor(R.styleable.MyRoundImage_roundColor,getResources().getColor(R.color.white));
        roundWidth = array.getDimension(R.styleable.MyRoundImage_roundWidth,10);
        array.recycle();
    }

    public MyRoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.MyRoundImage);
        roundColor = array.getColor(R.styleable.MyRoundImage_roundColor,getResources().getColor(R.color.white));
        roundWidth = array.getDimension(R.styleable.MyRoundImage_roundWidth,10);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("LOG_TAG","重回");
        // Canvas width sets both centre coordinates, and the radius is pulled in by half the
        // stroke so the ring stays inside: width 200 and roundWidth 10 give centre 100 and radius
        // 95, so the stroke spans 90 to 100 from the centre.
        int centre = canvas.getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);

        Bitmap bitmap;

        if (paint != null) { // 必须清空画笔
            // creatRoundBitmap needs the paint at its defaults, a filled circle with no transfer
            // mode, so the previous ring stroke settings must be cleared.
            paint.reset();
        }
        bitmap = creatRoundBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }

        // Clears the SRC_IN transfer mode that creatRoundBitmap left on the paint before the ring
        // is stroked.
        paint.reset();
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);//设置线宽
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);
    }


    /**
     * 创建形状，并在画布上绘制
     *
     * @return 相框形状bitmap
     */

    private Bitmap creatRoundBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // The cast requires the drawable to be a BitmapDrawable; its bitmap is drawn unscaled from
        // the top-left corner.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap output = Bitmap.createBitmap(getWidth(), getHeight(), config);
        Canvas canvas = new Canvas(output);
        // The mask circle uses the width for both centre and radius, and SRC_IN then keeps the
        // image only where that circle was painted.
        canvas.drawCircle(getWidth()/2,getWidth()/2,getWidth()/2,paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }
    //画一个圆形的位图做遮罩
    public Bitmap createOvalBitmap(int width, int height) {
        Bitmap bitmapScroe = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapScroe);
        Paint paint = new Paint();

        // Insets the oval by roundWidth minus 3 px per side, e.g. roundWidth 10 and width 200 give
        // an oval spanning 7 to 193.
        int themeWidth = (int)(roundWidth-3);
        RectF oval = new RectF(themeWidth, themeWidth, width-themeWidth,height-themeWidth);
        canvas.drawOval(oval, paint);
        return bitmapScroe;
    }
}
