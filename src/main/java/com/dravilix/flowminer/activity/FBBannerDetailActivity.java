/*
 * Shows a list of banner images full-screen in a swipeable pager and lets the user save the
 * current one. initView reads the image list and a 1-based start position from the launching
 * intent, installs the pager adapter, and sets the "n/total" label. The list in bannerImgs is
 * shared by the adapter, the page-change listener that updates the label, and the save action,
 * which downloads the current page's image URL again and writes it to a timestamped file. Back and
 * save clicks both arrive through onViewClicked.
 */
package com.dravilix.flowminer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravilix.flowminer.R;
import com.dravilix.flowminer.base.BaseActivity;
import com.dravilix.flowminer.bean.BannerImgInfo;
import com.dravilix.flowminer.util.FileUtils;
import com.dravilix.flowminer.util.ToastUtils;
import com.dravilix.flowminer.view.HackyViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.List;

import okhttp3.Call;

import uk.co.senab.photoview.PhotoView;

public class FBBannerDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.img_fl_banner_detail_back)
    ImageButton mImgFlBannerDetail;
    @BindView(R.id.rl_fl_banner_detail_back)
    RelativeLayout mRlFlBannerDetail;
    @BindView(R.id.tv_fl_banner_detail_save)
    TextView mTvFlBannerDetailSave;
    @BindView(R.id.rl_fl_banner_detail_save)
    RelativeLayout mRlFlBannerDetailSave;
    @BindView(R.id.hackvp_photo)
    HackyViewPager mHackvpPhoto;
    @BindView(R.id.tv_fb_banner_img_index)
    TextView mTvFbBannerImgIndex;

    /**
     * Filled once in initView from the intent; later reads by the adapter, label update and save
     * all rely on it.
     */
    private List<BannerImgInfo> bannerImgs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fb_banner_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The position extra is 1-based, with -1 when absent: for example 3 with a 5-image list
        // selects page 2 and shows "3/5".
        int index = intent.getIntExtra("FBBannerPosition", -1);
        bannerImgs = (List<BannerImgInfo>) intent.getSerializableExtra("FBBanner");
        mHackvpPhoto.setAdapter(new PhotoPagerAdapter());
        mHackvpPhoto.addOnPageChangeListener(this);
        mHackvpPhoto.setCurrentItem(index - 1);
        // The label is set here because selecting page 0 on a fresh pager fires no page-selected
        // event, so onPageSelected would not update it.
        mTvFbBannerImgIndex.setText(index + "/" + bannerImgs.size());
    }

    /**
     * The outer layouts and their inner views share one handler, so a tap on either area triggers
     * the same action.
     */
    @OnClick({R.id.rl_fl_banner_detail_back, R.id.img_fl_banner_detail_back, R.id.rl_fl_banner_detail_save, R.id.tv_fl_banner_detail_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fl_banner_detail_back:
            case R.id.img_fl_banner_detail_back:
                handleBackPressed();
                break;
            case R.id.rl_fl_banner_detail_save:
            case R.id.tv_fl_banner_detail_save:
                saveCurrentImage();
                break;
        }
    }

    /**
     * The image is downloaded again by URL rather than taken from the on-screen PhotoView, so
     * saving needs network access even when the page is already shown.
     */
    private void saveCurrentImage() {
        int currentItem = mHackvpPhoto.getCurrentItem();
        BannerImgInfo info = bannerImgs.get(currentItem);

        OkHttpUtils
                .get()
                .url(info.getImg())
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onResponse(Bitmap response, int id) {
                        saveBitmap(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast("保存失败, 请检查网络");
                    }

                    // A null bitmap is ignored silently; the same timestamped name is used both to
                    // write the file and to build the path shown in the toast, so the two must
                    // stay in step.
                    public void saveBitmap(Bitmap bitmap, int id) {
                        if (bitmap != null) {
                            String time = String.valueOf(System.currentTimeMillis());
                            FileUtils.savePrevideBitmap(bitmap, "bannerImg" + time);
                            ToastUtils.showShortToast("已保存在" + FileUtils.getSaveCacheDir("/img", "bannerImg" + time).getAbsolutePath() + "目录下");
                        }
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based, so the label adds one: page 0 of 4 shows "1/4".
        mTvFbBannerImgIndex.setText((position + 1) + "/" + bannerImgs.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Creates one PhotoView per page on demand and loads its image asynchronously through the
     * shared ImageLoader.
     */
    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added explicitly, because instantiateItem is
            // responsible for placing the page in the container.
            PhotoView photoView = (PhotoView) getLayoutInflater().inflate(R.layout.item_fb_banner_detail_photov, container, false);
            ImageLoader.getInstance().displayImage(bannerImgs.get(position).getImg(), photoView);
            container.addView(photoView);
            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity and destroyItem can cast it back to a View.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A missing list yields zero pages instead of failing.
            return bannerImgs != null ? bannerImgs.size() : 0;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
