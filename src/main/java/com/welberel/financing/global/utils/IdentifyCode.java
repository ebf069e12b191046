/*
 * Draws a four-digit numeric code onto a 200 by 70 bitmap and checks typed answers against it,
 * through one shared instance. getImage calls createImage, which generates and stores a new code,
 * places each digit by moving the shared x and y fields through advanceCharPosition, and adds
 * three random noise lines. verify compares against the code from the latest getImage, so getImage
 * must run first; before that the code is null and verify throws.
 */
package com.welberel.financing.global.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class IdentifyCode {

    private int width = 200;
    private int height = 70;

    private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9' };

    // 背景颜色的灰度
    private final int backgroundGray = 223;

    // 几个相关数值--都是用来影响文字位置的
    // 字符数量
    private int codeLength = 4;
    // 每个字符的宽度
    private int charSpacing = 20;
    /**
     * Each digit's x advances by charSpacing plus a random 0 to 34, so with jitters 5, 10, 0 and
     * 20 the four digits sit at x=25, 55, 75 and 115.
     */
    private int charSpacingJitter = 35;
    // 基线
    private int baseline = 42;
    /**
     * Baselines range from 42 to 56 inside the 70-pixel height.
     */
    private int baselineJitter = 15;

    // 干扰线数量
    private int noiseLineCount = 3;
    // 随机产生的字符串
    private String code;
    // 字号
    private int textSize = 60;
    // x轴坐标
    private int x;
    // y轴坐标
    private int y;
    // 随机生成器
    private Random random = new Random();

    private static IdentifyCode instance = null;

    private IdentifyCode() {

    }
    /**
     * Created on the first call and shared after that, so each getImage replaces the code that any
     * earlier image showed.
     */
    public static IdentifyCode getInstance() {
        if (instance == null) {
            instance = new IdentifyCode();
        }
        return instance;
    }

    /**
     * 基于当前的一些数值，产生bitmap图
     */
    private Bitmap createImage() {
        // 初始x轴坐标
        x = 0;
        // 准备画布
        Bitmap image = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // 产生的随机字符串
        code = generateCode();
        // 背景
        canvas.drawColor(Color.rgb(backgroundGray, backgroundGray,
                backgroundGray));
        // 画笔
        Paint paint = new Paint();
        paint.setTextSize(textSize);

        // 随机产生的验证码字符串
        for (int i = 0; i < code.length(); i++) {
            // 随机改变画笔的颜色
            randomizeTextStyle(paint);
            // 改变x和y坐标
            advanceCharPosition();
            // 通过x和y坐标画出每个字符
            canvas.drawText("" + code.charAt(i), x, y, paint);
        }

        // 画出每根干扰线
        for (int i = 0; i < noiseLineCount; i++) {
            drawNoiseLine(canvas, paint);
        }

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return image;
    }

    private String getLowerCaseCode() {

        return code.toLowerCase();
    }

    /**
     * Returns true only for an exact match with the latest code; a null input gives false, and
     * lowercasing leaves the all-digit code unchanged.
     */
    public boolean verify(String input) {

        return getLowerCaseCode().equals(input);
    }

    public Bitmap getImage() {
        return createImage();
    }


    /**
     * 产生随机字符串
     */
    private String generateCode() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            buffer.append(DIGITS[random.nextInt(DIGITS.length)]);
        }
        return buffer.toString();
    }

    /**
     * 画出随机干扰线，这里没有考虑干扰线进行颜色的随机渐变
     */
    private void drawNoiseLine(Canvas canvas, Paint paint) {
        int color = randomColor();
        int x1 = random.nextInt(width);
        int y1 = random.nextInt(height);
        int x2 = random.nextInt(width);
        int y2 = random.nextInt(height);
        paint.setStrokeWidth(1);
        paint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    private int randomColor() {

        return randomColorScaled(1);
    }

    /**
     * 随机产生随机渐变颜色，这里感觉用1就可以。
     */
    private int randomColorScaled(int luminance) {

        // Each channel is a random 0 to 255 divided by luminance: 1 keeps the full range, while 2
        // would cap every channel at 127.
        return Color.rgb(random.nextInt(256) / luminance,
                random.nextInt(256) / luminance, random.nextInt(256)
                        / luminance);
    }

    /**
     * 随机画笔的颜色、粗细和背后的倾斜角度
     */
    private void randomizeTextStyle(Paint paint) {
        paint.setColor(randomColor());
        paint.setFakeBoldText(random.nextBoolean());
        float skew = random.nextInt(11) / 10;
        paint.setTextSkewX(random.nextBoolean() ? skew : -skew);
    }

    /**
     * 改变每个随机字符的位置
     */
    private void advanceCharPosition() {
        // x accumulates across digits and is reset to 0 only in createImage, while y is chosen
        // afresh for each digit.
        x += charSpacing + random.nextInt(charSpacingJitter);
        y = baseline + random.nextInt(baselineJitter);
    }


}
