/*
 * Magnifier overlay that draws a circular window onto a page bitmap above the touch point, framed
 * by a loupe bitmap. updatePosition, called through EpubPageView's magnifier callback, builds an
 * oval drawable shaded with the page bitmap and shifts the shader so the touch point sits at the
 * circle's center. It then places the circle above the finger, or below it when the finger is too
 * near the top. onDraw draws the frame, then the circle, but only once a position has been set.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.dangdang.reader.dread.config.ReaderConfig;
import com.dangdang.reader.dread.core.epub.EpubPageView;
import com.dangdang.reader.dread.resource.LoupeBitmapLoader;
import com.dangdang.zframework.utils.BitmapUtil;
import com.dangdang.zframework.utils.DeviceUtil;

/**
 * 放大镜View
 */
public class MagnifView extends BaseView implements EpubPageView.MagnifierListener {

    private static final float DEFAULT_SCALE = 1.0f;

    private int radius = 80;
    private Bitmap loupeBitmap;
    private int offsetX = 5;
    private int offsetY = 5;
    private int gap = 40;
    private int topMargin = 0;

    private ShapeDrawable magnifierDrawable;
    private int minTop = 0, bottomLimit = 0, maxTop = 0;
    private float drawX = 0, drawY = 0, density2 = 1;

    private int viewHeight = 0;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    public MagnifView(Context context) {
        super(context);
        density2 = DeviceUtil.getDensity();
        viewHeight = DeviceUtil.getDisplayWidth();
        this.loupeBitmap = LoupeBitmapLoader.load(getContext());
        offsetX = (int) (6 * density2);
        offsetY = (int) (offsetX);
        // The circle is inset into the frame. A 200 px loupe at density 2 gives offsetX 12 and
        // radius 88.
        radius = loupeBitmap.getWidth() / 2 - offsetX;
        gap = (int) (40 * density2);
        topMargin = (int) ReaderConfig.getInstance().getTopMargin();
        bottomLimit = viewHeight - topMargin;
        minTop = offsetX;
        maxTop = viewHeight - minTop;
    }

    private void createShader(Bitmap scallZoomedBitmap) {
        BitmapShader bmpShader = new BitmapShader(scallZoomedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        magnifierDrawable = new ShapeDrawable(new OvalShape());
        magnifierDrawable.getPaint().setShader(bmpShader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(magnifierDrawable != null){
            canvas.drawBitmap(loupeBitmap, drawX, drawY, paint);
            magnifierDrawable.draw(canvas);
        }
    }

    /**
     * 以viewBmp为内容，将放大镜放在触点(x, y)上方
     *
     * @param viewBmp
     *        页面位图
     * @param x
     *        触点横坐标
     * @param y
     *        触点纵坐标
     */
    @Override
    public void updatePosition(Bitmap viewBmp, int x, int y) {
        createShader(viewBmp);
        // ShapeDrawable draws relative to its bounds, so this shift puts page point (x, y) at
        // local (radius, radius), the circle's center.
        float translateX = radius - x * 1.f;
        float translateY = radius - y * 1.f;
        matrix.setTranslate(translateX, translateY);
        magnifierDrawable.getPaint().getShader().setLocalMatrix(matrix);

        int length = radius * 2;

        int left = x - radius;
        // The circle goes 2·radius + gap above the finger. At density 2 with y = 200, top would be
        // -56, below minTop 12. It becomes 188, then 276 after adding radius, since 188 < 288,
        // which moves the window below the finger.
        int top = y - length - gap;

        if(top < minTop){
            top = minTop + length;
            if(top < y + radius){
                top += radius;
            }
        }
        int right = left + length;
        int bottom = length + top;
        magnifierDrawable.setBounds(left, top, right, bottom);

        // The frame is drawn offset by the inset so the circle sits inside it, nudged by the
        // density and then by half the density.
        drawX = left - offsetX + density2;
        drawY = top - offsetY + density2;

        drawX -= getHalfDensity();
    }

    /**
     * Half the density, or 0.5 when the density is not positive.
     */
    private float getHalfDensity() {
        try {
            float density = density2 / 2;
            if(density <= 0){
                return 0.5f;
            }
            return density;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.5f;
    }

    public void release() {
        recycleBitmap(loupeBitmap);
        loupeBitmap = null;
        onReleased();
    }

    private void recycleBitmap(Bitmap bitmap) {
        BitmapUtil.recycle(bitmap);
    }

    public void onReleased(){}

}
