/*
 * Title bar layout with left, middle and right areas whose child views are looked up once
 * inflation finishes and are then driven through setters and getters. bindViews caches every child
 * by id, registers the radio group listener and shows the default back image on the left. All
 * setters dereference those cached fields, so they may only be called after onFinishInflate;
 * before that the fields are null. Getters hand out the child views so callers can customise them
 * beyond what the setters cover.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;

public class CommonTitleLayout extends RelativeLayout {

    RelativeLayout leftParent;
    /**
     * Public so callers can reach the right container directly; getmLayoutRightContainer returns
     * the same object.
     */
    public RelativeLayout rightParent;

    TextView leftText, rightText, middleText, middleTextBottom;

    ImageView leftImg, rightImg, rightImgTwo;

    RadioGroup middleRadioGroup;

    RadioButton middleRadioLeft, middleRadioRight;

    LinearLayout middleLinearlRadioGroup;

    public Button middleButtonLeft, middleButtonRight ;
    View bottomLine;

    public CommonTitleLayout(Context context) {
        super(context);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children exist only once inflation is complete, which is why binding happens here and
        // not in the constructors.
        bindViews();

    }

    private void bindViews() {
        // Each id must be among this layout's inflated children; a missing id leaves the field
        // null and the matching setter throws.
        leftParent = (RelativeLayout) findViewById(R.id.common_title_left_parent_rela);
        leftText = (TextView) findViewById(R.id.common_title_left_text);
        leftImg = (ImageView) findViewById(R.id.common_title_left_img);


        rightParent = (RelativeLayout) findViewById(R.id.common_title_right_parent_rela);
        rightText = (TextView) findViewById(R.id.common_title_right_text);
        rightImg = (ImageView) findViewById(R.id.common_title_right_img);
        rightImgTwo = (ImageView) findViewById(R.id.common_title_right_img_two);

        middleText = (TextView) findViewById(R.id.common_title_middle_text);
        middleRadioGroup = (RadioGroup) findViewById(R.id.common_title_middle_radiogroup);
        middleRadioLeft = (RadioButton) findViewById(R.id.common_title_middle_radio_left);
        middleRadioRight = (RadioButton) findViewById(R.id.common_title_middle_radio_right);
        middleLinearlRadioGroup = (LinearLayout) findViewById(R.id.common_title_middle_linear);
        middleButtonLeft = (Button) findViewById(R.id.button_left);
        middleButtonRight = (Button) findViewById(R.id.button_right);
        middleTextBottom= (TextView) findViewById(R.id.common_title_middle_text_bottom);
        // checkedListener is a field initializer, so it was assigned during construction and is
        // non-null here.
        middleRadioGroup.setOnCheckedChangeListener(checkedListener);
        bottomLine= findViewById(R.id.title_bottom_line);
        // Every title starts with the back image visible; callers hide it with
        // setLeftImgVisibility.
        setDefaultLeftImg();
    }

    public void setDefaultLeftImg() {
        setLeftImgVisibility(VISIBLE);
        setLeftImg(R.drawable.title_back);
    }


    public void setLeftTextVisibility(int visibility) {
        leftText.setVisibility(visibility);

    }

    public void setMiddleTextVisibility(int visibility) {

        middleText.setVisibility(visibility);
    }

    public void setRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);

    }

    public void setLeftImgVisibility(int visibility) {
        leftImg.setVisibility(visibility);

    }

    public void setRightImgVisibility(int visibility) {
        rightImg.setVisibility(visibility);

    }

    public void setMiddleLinearParentVisibility(int visibility) {

        middleLinearlRadioGroup.setVisibility(visibility);
    }

    public void setMiddleRadioGroupVisibility(int visibility) {

        middleRadioGroup.setVisibility(visibility);
    }


    public void setLeftText(String leftText) {
        this.leftText.setText(leftText);

    }

    public void setMiddleText(String middleText) {

        this.middleText.setText(middleText);
    }
    public void setMiddleTextColor(int color ){
        // The argument is a color resource id resolved through the resources, not a packed color
        // value; the same holds for setMiddleTextBottomColor.
        middleText.setTextColor(getResources().getColor(color));
    }

    public void setMiddleTextBottomColor(int color){
        middleTextBottom.setTextColor(getResources().getColor(color));
    }

    /**
     * Alias for setMiddleText.
     */
    public void setTitle(String title){
        setMiddleText(title);
    }

    public void setRightText(String rightText) {
        this.rightText.setText(rightText);

    }

    /**
     * The int goes to TextView.setText(int), which treats it as a string resource id.
     */
    public void setRightText(int rightText) {
        this.rightText.setText(rightText);

    }

    public void setMiddleBtnTextLeft(String leftBtnText) {
        this.middleButtonLeft.setText(leftBtnText);
    }

    public void setMiddleBtnTextRight(String rightBtnText) {
        this.middleButtonRight.setText(rightBtnText);
    }

    public void setLeftImg(int src) {

        // Sets the drawable as the view background rather than its image content, so it fills the
        // view's bounds; setRightImg does the same.
        leftImg.setBackgroundResource(src);
    }

    public void setRightImg(int src) {

        rightImg.setBackgroundResource(src);
    }

    /**
     * Shows the second right image and sets its click listener.
     */
    public void setRightImgTwo(int src,OnClickListener listener) {
        // Unlike setRightImg, this also makes the second image visible and attaches its listener.
        rightImgTwo.setBackgroundResource(src);
        rightImgTwo.setVisibility(VISIBLE);
        setRightClickListenerTwo(listener);
    }

    /**
     * 第一行标题栏下面的tips
     * @param tips
     */
    public void setMiddleTextBottom(String tips){
        // Null or empty tips hide the view with GONE so it takes no space; any text shows it
        // again.
        if(TextUtils.isEmpty(tips)){
            middleTextBottom.setVisibility(GONE);
        }else{
            middleTextBottom.setVisibility(VISIBLE);
            middleTextBottom.setText(tips);
        }
    }


    public void setLeftClickListener(OnClickListener clickListener) {
        leftParent.setOnClickListener(clickListener);
    }

    public void setRightClickListener(OnClickListener clickListener) {
        // rightImgTwo is not covered here; use setRightClickListenerTwo for it.
        rightParent.setOnClickListener(clickListener);
        rightImg.setOnClickListener(clickListener);
    }

    public void setRightClickListenerTwo(OnClickListener clickListener) {
        rightImgTwo.setOnClickListener(clickListener);
    }



    public void setMiddleLeftClickListener(OnClickListener clickListener) {
        middleButtonLeft.setOnClickListener(clickListener);
    }

    public void setMiddleRightClickListener(OnClickListener clickListener) {
        middleButtonRight.setOnClickListener(clickListener);
    }

    /**
     * Returns the same group as getMiddleRadioGroup.
     */
    public RadioGroup getMiddleSelectGroup() {
        return middleRadioGroup;
    }

    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.common_title_middle_radio_left:
                    break;
                case R.id.common_title_middle_radio_right:
                    break;
            }
        }
    };
    /**
     * Hiding uses INVISIBLE, so the line keeps its space and the layout below does not shift.
     */
    public void setLineVisiable(boolean isvisiable){
        if(isvisiable){
            bottomLine.setVisibility(View.VISIBLE);
        }else {
            bottomLine.setVisibility(View.INVISIBLE);
        }
    }

    public  RelativeLayout getLeftRelaParent(){
        return leftParent;
    }

    public RelativeLayout getmLayoutRightContainer() {
        return rightParent;
    }

    public TextView getLeftTextView(){
        return leftText;
    }

    public TextView getRightTextView(){
        return  rightText;
    }
    public TextView getMiddleTextView(){
        return middleText;
    }
    public ImageView getLeftImageView(){
        return leftImg;
    }
    public Button getMiddleButtonLeft(){
        return middleButtonLeft;
    }
    public  Button getMiddleButtonRight(){
        return middleButtonRight;
    }
    public  ImageView getRightImageView(){
        return  rightImg;
    }

    public RadioGroup getMiddleRadioGroup(){
        return  middleRadioGroup;
    }
    public RadioButton getMiddleRadioBtnLeft(){
        return middleRadioLeft;
    }

    public RadioButton getMiddleRadioBtnRight(){
        return middleRadioRight;
    }
}
