/*
 * Returns a blurred copy of a bitmap, leaving the input bitmap unmodified. On API levels above 16
 * it runs RenderScript's intrinsic Gaussian blur over the copy and then frees the RenderScript
 * objects it created. Otherwise it applies a software stack blur to the copy's pixels, first along
 * each row and then along each column. Running weighted sums give each pixel a constant amount of
 * work regardless of radius. The software path returns null for a radius below 1.
 */
package com.welberel.financing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

public class BlurUtil {

    /**
     * radius is passed straight to setRadius on the RenderScript path and is the kernel half-width
     * in pixels on the software path.
     */
    @SuppressLint("NewApi")
    public static Bitmap blurBitmap(Context context, Bitmap bitmap,int radius){
        Bitmap output ;
        // SDK_INT above 16 means API 17 or later, where ScriptIntrinsicBlur is available.
        if(Build.VERSION.SDK_INT > 16){

            //Copy the bitmap to hold the blurred result
            output = bitmap.copy(bitmap.getConfig() ,true);

            //Instantiate a new Renderscript
            final RenderScript rs = RenderScript.create(context);

            //Create an Intrinsic Blur Script using the Renderscript
            final ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
            final Allocation allIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            // The output allocation takes the input's type, so both share the same size and
            // element format.
            final Allocation allOut = Allocation.createTyped(rs, allIn.getType());

            //Set the radius of the blur
            blurScript.setRadius(radius);

            //Perform the Renderscript
            blurScript.setInput(allIn);
            // Runs the blur over every element of allOut, reading from allIn.
            blurScript.forEach(allOut);

            //Copy the final bitmap created by the out Allocation to the output bitmap
            allOut.copyTo(output);

            // Native RenderScript resources are released once the result has been copied into
            // output.
            allIn.destroy();
            allOut.destroy();
            blurScript.destroy();
            rs.destroy();
        }else {
            //Software stack blur for SDK 16 and below
            output = bitmap.copy(bitmap.getConfig(),true);
            // This check comes after the copy, so a radius of 0 or less returns null rather than
            // an unblurred copy.
            if(radius < 1){
                return null;
            }
            int w = output.getWidth();
            int h = output.getHeight();

            final int[] pix = new int[w * h];
            Log.e("pix", w + " "+ h + " " + pix.length);
            output.getPixels(pix,0,w,0,0,w,h);

            // wm and hm are the last valid column and row, used to clamp sampling at the right and
            // bottom edges; div is the kernel width, 2 * radius + 1.
            int wm = w-1;
            int hm = h-1;
            int wh = w*h;
            int div = radius + radius + 1;

            int r[] = new int[wh];
            int g[] = new int[wh];
            int b[] = new int[wh];
            int rsum, gsum, bsum, x, y, i, p, yp, yi, yw;
            // vmin caches the clamped index of the pixel entering the window, per column in the
            // horizontal pass and per row in the vertical pass; it is filled on the first row or
            // column and reused afterwards.
            int vmin[] = new int[Math.max(w, h)];

            // divsum becomes (radius + 1) squared, the total of the triangular weights. For radius
            // 2, div is 5, (5 + 1) >> 1 is 3 and divsum is 9, matching weights 1, 2, 3, 2, 1.
            int divsum = (div+1)>>1;
            divsum *= divsum;
            // dv maps every possible weighted sum of one channel, up to 255 * divsum, to its
            // average, so the inner loops divide by table lookup.
            int dv[] = new int[256*divsum];
            for (i = 0; i < 256 * divsum; i++) {
                dv[i] = (i / divsum);
            }

            yw = yi = 0;

            // stack is a ring buffer of the div RGB samples currently in the window, and
            // stackpointer marks its centre.
            int[][] stack = new int[div][3];
            int r1 = radius + 1;
            int stackpointer, stackstart, rbs;
            int rout, gout, bout, rin, gin, bin;

            for (y = 0; y < h; y++) {
                bsum = gsum = rsum = rin = gin = bin = bout = gout = rout = 0;
                // Primes the window for the row's first pixel. Indices left of 0 repeat the first
                // pixel, and each sample gets weight radius + 1 - |i|. Samples right of centre go
                // into the in sums, while the centre and left ones go into the out sums.
                for(i = -radius; i <=radius ; i++){
                    p = pix[yi + Math.min(wm, Math.max(i, 0))];
                    stack[i+radius][0] = ((p & 0x00FF0000) >> 16); // red
                    stack[i+radius][1] = ((p & 0x0000FF00) >> 8); // green
                    stack[i+radius][2] = ( p & 0x000000FF ); // blue
                    rbs = r1 - Math.abs(i);
                    rsum += stack[i+radius][0]*rbs;
                    gsum += stack[i+radius][1]*rbs;
                    bsum += stack[i+radius][2]*rbs;
                    if (i>0){
                        rin += stack[i + radius][0];
                        gin += stack[i + radius][1];
                        bin += stack[i + radius][2];
                    }else {
                        rout += stack[i+ radius][0];
                        gout += stack[i+radius][1];
                        bout += stack[i+radius][2];
                    }
                }

                // Each step writes the averaged pixel and drops the outgoing half's contribution.
                // It then swaps the oldest stack slot for the pixel radius + 1 to the right and
                // moves the centre one slot on, keeping rsum equal to the weighted window sum.
                stackpointer = radius;
                for (x = 0; x < w; x++) {
                    // Only RGB is kept here; alpha is left out of r, g and b and taken back from
                    // pix in the vertical pass.
                    r[yi] = dv[rsum];
                    g[yi] = dv[gsum];
                    b[yi] = dv[bsum];

                    rsum -= rout;
                    gsum -= gout;
                    bsum -= bout;

                    // stackstart is the slot of the leftmost sample, which leaves the window and
                    // is reused for the incoming one.
                    stackstart = (stackpointer - radius + div) % div;
                    rout -= stack[stackstart][0];
                    gout -= stack[stackstart][1];
                    bout -= stack[stackstart][2];


                    if(y == 0) {
                        vmin[x] = Math.min(x + radius + 1, wm);
                    }

                    // yw is the start of the current row, so this reads the entering pixel from
                    // the same row.
                    p = pix[yw + vmin[x]];

                    stack[stackstart][0] = ((p & 0x00FF0000) >> 16);
                    stack[stackstart][1] = ((p & 0x0000FF00) >> 8);
                    stack[stackstart][2] = (p & 0x000000FF);

                    rin += stack[stackstart][0];
                    gin += stack[stackstart][1];
                    bin += stack[stackstart][2];

                    rsum += rin;
                    gsum += gin;
                    bsum += bin;

                    stackpointer = (stackpointer +1) % div;
                    rout +=stack[stackpointer][0];
                    gout +=stack[stackpointer][1];
                    bout +=stack[stackpointer][2];

                    rin -= stack[stackpointer][0];
                    gin -= stack[stackpointer][1];
                    bin -= stack[stackpointer][2];

                    yi++;
                }
                yw += w;
            }

            // The vertical pass runs over the horizontally blurred channels, with the same window
            // logic stepping by w along each column.
            for (x = 0; x < w; x++) {
                bsum=gsum=rsum=rin=gin=bin=bout=gout=rout=0;
                // yp starts radius rows above the column top. Math.max clamps those rows to row 0,
                // and yp stops advancing once i reaches hm.
                yp = -radius*w;
                for(i=-radius; i <= radius; i++) {
                    yi = Math.max(0, yp) + x;

                    stack[i+radius][0] = r[yi];
                    stack[i+radius][1] = g[yi];
                    stack[i+radius][2] = b[yi];

                    rbs = r1 - Math.abs(i);

                    rsum += r[yi]*rbs;
                    gsum += g[yi]*rbs;
                    bsum += b[yi]*rbs;

                    if (i>0){
                        rin += stack[i+radius][0];
                        gin += stack[i+radius][1];
                        bin += stack[i+radius][2];
                    } else {
                        rout += stack[i+radius][0];
                        gout += stack[i +radius][1];
                        bout += stack[i+radius][2];
                    }

                    if(i < hm){
                        yp += w;
                    }
                }
                yi = x;
                stackpointer = radius;
                for (y = 0; y < h; y++){
                    // Combines the original alpha with the averaged channels; each dv entry is at
                    // most 255, so the shifted values stay in their own bytes.
                    pix[yi] = (0xFF000000 & pix[yi]) | (dv[rsum] << 16) | (dv[gsum] << 8) |dv[bsum];

                    rsum -= rout;
                    gsum -= gout;
                    bsum -= bout;

                    stackstart = (stackpointer - radius + div) % div;
                    rout -= stack[stackstart][0];
                    gout -= stack[stackstart][1];
                    bout -= stack[stackstart][2];

                    if(x == 0) {
                        // Row offsets are stored already multiplied by w, so x + vmin[y] indexes
                        // the entering pixel directly.
                        vmin[y] = Math.min(y + radius + 1, hm) * w;
                    }

                    p = x + vmin[y];

                    stack[stackstart][0] = r[p];
                    stack[stackstart][1] = g[p];
                    stack[stackstart][2] = b[p];

                    rin += stack[stackstart][0];
                    gin += stack[stackstart][1];
                    bin += stack[stackstart][2];

                    rsum += rin;
                    gsum += gin;
                    bsum += bin;

                    stackpointer = (stackpointer + 1) % div;
                    rout += stack[stackpointer][0];
                    gout += stack[stackpointer][1];
                    bout += stack[stackpointer][2];

                    rin -= stack[stackpointer][0];
                    gin -= stack[stackpointer][1];
                    bin -= stack[stackpointer][2];

                    yi += w;

                }
            }
            // Writes the blurred pixels into the mutable copy, which is what the method returns.
            output.setPixels(pix,0,w,0,0,w,h);
        }
        return output;
    }
}
