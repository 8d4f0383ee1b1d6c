/*
 * Shows the comma-separated images in a product entry's intro text as a list of rows, and opens a
 * detail screen on tap. newInstance puts the entry into the fragment's arguments. createView
 * inflates the layout and binds the list view. initData then splits the intro text, builds one
 * BannerImgInfo per piece and fills the list, so it needs the bound view from createView.
 * onItemClick passes the full banner list and a one-based position to the detail activity.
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

public class SummaryFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_flow_box_summary)
    SmartListView mLvFlowBoxSummary;

    private Unbinder unbinder;
    /**
     * Filled in initData in adapter order, so a tapped row's position indexes into it. It is null
     * until an entry has been read.
     */
    private List<BannerImgInfo> banners;

    /**
     * The entry goes into the arguments bundle under the key initData reads.
     */
    public static SummaryFragment newInstance(LatestProductEntry lpEntry){
        SummaryFragment summaryFragment = new SummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("latestProductEntry",lpEntry);
        summaryFragment.setArguments(bundle);
        return summaryFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_flow_box_second_summary,container,false);
        // The unbinder is kept so onDestroyView can clear the list field.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initData() {
        LatestProductEntry obtainEntry = (LatestProductEntry) getArguments().getSerializable("latestProductEntry");
        if (obtainEntry != null){
            String intro = obtainEntry.getData().getIntro();
            String[] params;
            // Both branches give one string per piece, for example "x.jpg,y.jpg" gives two
            // entries. Trailing empty pieces are dropped by split.
            if (!intro.contains(",")){
                params = new String[]{intro};
            }else {
                params = intro.split(",");
            }
            banners = new ArrayList<>();
            for(int i = 0; i < params.length; i++){
                BannerImgInfo info = new BannerImgInfo();
                // Only the image comes from the intro text. Title and url are numbered by index,
                // for example "Title1" and "Url1".
                info.setTitle("Title"+i);
                info.setImg(params[i]);
                info.setUrl("Url"+i);
                banners.add(info);
            }
            mLvFlowBoxSummary.setAdapter(new ImageGridAdapter(getActivity(),params));
            // Moves the list to its first row before its height is recalculated from the children.
            mLvFlowBoxSummary.setSelection(0);
            ListScrollUtil.setListViewHeightBasedOnChildren(mLvFlowBoxSummary);
        }
    }

    @Override
    public void initListener() {
        mLvFlowBoxSummary.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), FBBannerDetailActivity.class);
        // Zero-based row positions are shifted by one, so tapping the first row sends 1.
        intent.putExtra("FBBannerPosition",position+1);
        // Valid because banners is always an ArrayList, which is Serializable.
        intent.putExtra("FBBanner", (Serializable) banners);
        ActivityUtil.toAnotherActivityForIntent(getActivity(),intent);
    }
}
