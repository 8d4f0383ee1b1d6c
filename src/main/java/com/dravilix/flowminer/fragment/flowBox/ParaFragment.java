/*
 * Shows the comma-separated image list from a product entry's parameter text as a list of rows,
 * and opens a detail screen when a row is tapped. newInstance puts the entry into the fragment's
 * arguments. createView inflates the layout and binds the list view. initData reads the entry
 * back, builds one BannerImgInfo per piece and fills the list. initData uses the bound list, so
 * createView must run first. onItemClick hands the whole banner list and the tapped position to
 * the detail screen.
 */
package com.dravilix.flowminer.fragment.flowBox;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravilix.flowminer.R;
import com.dravilix.flowminer.adapter.ImageGridAdapter;
import com.dravilix.flowminer.activity.FBBannerDetailActivity;
import com.dravilix.flowminer.base.BaseFragment;
import com.dravilix.flowminer.bean.BannerImgInfo;
import com.dravilix.flowminer.bean.responseEntry.flowbox.LatestProductEntry;
import com.dravilix.flowminer.util.ActivityUtil;
import com.dravilix.flowminer.util.ListScrollUtil;
import com.dravilix.flowminer.view.SmartListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParaFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_flow_box_para)
    SmartListView mLvFlowBoxPara;

    /**
     * Built in initData with one item per piece, in the same order as the adapter's array, so list
     * row i matches index i. It stays null until initData has found an entry.
     */
    private List<BannerImgInfo> banners;

    /**
     * Set in createView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * The entry is stored under the same key that initData reads back.
     */
    public static ParaFragment newInstance(LatestProductEntry lpEntry){
        ParaFragment paraFragment = new ParaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("latestProductEntry",lpEntry);
        paraFragment.setArguments(bundle);
        return paraFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_flow_box_second_para,container,false);
        // Binding needs the inflated view, which is why it happens here and not in initData.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initData() {
        LatestProductEntry obtainEntry = (LatestProductEntry) getArguments().getSerializable("latestProductEntry");
        if (obtainEntry != null){
            String paramter = obtainEntry.getData().getParameter();
            String[] params;
            // Either branch yields one string per piece: "a.png,b.png" gives two, and "a.png"
            // gives one. split drops trailing empty pieces, so "a,b," also gives two.
            if (!paramter.contains(",")){
                params = new String[]{paramter};
            }else {
                params = paramter.split(",");
            }
            banners = new ArrayList<>();
            for (int i = 0; i < params.length; i++) {
                BannerImgInfo info = new BannerImgInfo();
                // Title and url are numbered by index, for example "Title0" and "Url0". Only the
                // image comes from the entry.
                info.setTitle("Title"+i);
                info.setImg(params[i]);
                info.setUrl("Url"+i);
                banners.add(info);
            }
            mLvFlowBoxPara.setAdapter(new ImageGridAdapter(getActivity(),params));
            // Runs after setAdapter so the height is measured from the rows that now exist.
            ListScrollUtil.setListViewHeightBasedOnChildren(mLvFlowBoxPara);
        }
    }

    @Override
    public void initListener() {
        mLvFlowBoxPara.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), FBBannerDetailActivity.class);
        // AdapterView positions start at zero, so the first row is sent as 1.
        intent.putExtra("FBBannerPosition",position+1);
        // The cast holds because banners is always created as an ArrayList, which is Serializable.
        intent.putExtra("FBBanner", (Serializable) banners);
        ActivityUtil.toAnotherActivityForIntent(getActivity(),intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
