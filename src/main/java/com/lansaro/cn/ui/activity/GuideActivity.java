/*
 * Shows the four guide images in a swipeable ViewPager. Once the user is on the last page and
 * presses the start button, it opens the login page marked as coming from first launch and closes
 * itself. initView fills the image list before building the adapter, because both the adapter and
 * the page limit read it.
 */
package com.lansaro.cn.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lansaro.cn.R;
import com.lansaro.cn.base.ui.BaseActivity;
import com.lansaro.cn.ui.adapter.GuidePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 引导页面Activity
 */
@Route(path = "/App/lansaro/guide")
public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;

    private List<Integer> guideImages;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        initGuideImages();
        GuidePageAdapter adapter = new GuidePageAdapter(mContext, guideImages);
        mVpGuide.setAdapter(adapter);
        // With four images the limit is 3, so every guide page stays alive off screen and none is
        // rebuilt while swiping.
        mVpGuide.setOffscreenPageLimit(guideImages.size() - 1);
    }

    private void initGuideImages() {
        guideImages = new ArrayList<>();
        guideImages.add(R.drawable.guide_one);
        guideImages.add(R.drawable.guide_two);
        guideImages.add(R.drawable.guide_three);
        guideImages.add(R.drawable.guide_for);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onResult(Object object, String tag) {

    }

    @Override
    public void onMessage(String tag, String message) {

    }

    @OnClick({R.id.btn_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // only the last guide page leads on to login
                if (mVpGuide.getCurrentItem() == guideImages.size() - 1) {
                    // mIsSplash tells the login page the user came from the guide. Its skip action
                    // then opens the main page instead of just finishing.
                    ARouter.getInstance()
                            .build("/App/lansaro/login")
                            .withBoolean("mIsSplash", true)
                            .navigation();
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
