/*
 * Binds posts to rows showing the author's avatar, name and @handle, the full text, an optional
 * translation, any attached images, and an optional reposted or quoted post with the same parts.
 * Every avatar and media path is prefixed with ip before loading. One image is shown in a large
 * ImageView that opens a full-screen viewer when tapped; several images go into a nested
 * RecyclerView filled by an AddPicAdapter. The view fields are reassigned for each row in convert,
 * so they only refer to the row currently being bound.
 */
package com.evvito.adapter.app2;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.fivefivelike.mybaselibrary.base.BigImageviewActivity;
import com.fivefivelike.mybaselibrary.utils.CommonUtils;
import com.fivefivelike.mybaselibrary.utils.ListUtils;
import com.fivefivelike.mybaselibrary.utils.UiHeplUtils;
import com.fivefivelike.mybaselibrary.utils.glide.GlideUtils;
import com.fivefivelike.mybaselibrary.view.AddPicAdapter;
import com.evvito.R;
import com.evvito.entity.bean.blz.IFBigVBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大V列表
 */
public class IFBigVAdapter extends CommonAdapter<IFBigVBean> {
    private RecyclerView recycler_view;
    private ImageView iv_big;
    private TextView tv_time;
    private CircleImageView iv_pic;
    private TextView tv_name;
    private TextView tv_chinese;
    private TextView tv_english_from;
    private TextView tv_name_at;
    private TextView tv_english;
    private LinearLayout lin_chinese;
    private View view_line;
    private CircleImageView iv_pic_from;
    private TextView tv_name_from;
    private TextView tv_name_at_from;
    private FrameLayout fl_imgs;
    private TextView tv_chinese_from;
    private LinearLayout lin_chinese_from;
    private ImageView iv_big_from;
    private RecyclerView recycler_view_from;
    private FrameLayout fl_imgs_from;
    private LinearLayout lin_from;

    /**
     * Prefix joined in front of every profile-image and media path, so those paths must be
     * relative to it.
     */
    String ip="http://203.0.113.10";
    public IFBigVAdapter(Context context, List<IFBigVBean> datas) {
        super(context, R.layout.adapter_big_v, datas);
    }

    /**
     * Replaces the list contents and redraws every row.
     */
    public void setData(List<IFBigVBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final IFBigVBean s, final int position) {
        fl_imgs = holder.getView(R.id.fl_imgs);
        tv_chinese_from = holder.getView(R.id.tv_chinese_from);
        lin_chinese_from = holder.getView(R.id.lin_chinese_from);
        iv_big_from = holder.getView(R.id.iv_big_from);
        recycler_view_from = holder.getView(R.id.recycler_view_from);
        fl_imgs_from = holder.getView(R.id.fl_imgs_from);
        tv_time = holder.getView(R.id.tv_time);
        iv_pic = holder.getView(R.id.iv_pic);
        tv_name = holder.getView(R.id.tv_name);
        tv_name_at = holder.getView(R.id.tv_name_at);
        tv_english = holder.getView(R.id.tv_english);
        tv_chinese = holder.getView(R.id.tv_chinese);
        lin_chinese = holder.getView(R.id.lin_chinese);
        iv_pic_from = holder.getView(R.id.iv_pic_from);
        tv_name_from = holder.getView(R.id.tv_name_from);
        tv_name_at_from = holder.getView(R.id.tv_name_at_from);
        tv_english_from = holder.getView(R.id.tv_english_from);
        iv_big = holder.getView(R.id.iv_big);
        recycler_view = holder.getView(R.id.recycler_view);
        view_line = holder.getView(R.id.view_line);
        lin_from = holder.getView(R.id.lin_from);

        // INVISIBLE rather than GONE, so the first row keeps the divider's space but shows no
        // line.
        view_line.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_time.setText(s.getCreated_at());
        GlideUtils.loadImage(ip+s.getUser().getProfile_image_url(), iv_pic);
        tv_name.setText(s.getUser().getName());
        tv_name_at.setText("@" + s.getUser().getScreen_name());
        tv_english.setText(s.getFull_text());

        // Each branch sets the translation block's visibility explicitly because rows are reused.
        // A row that showed a translation must hide it for a post without one.
        if (TextUtils.isEmpty(s.getTranslateText())){
            lin_chinese.setVisibility(View.GONE);
        }else {
            lin_chinese.setVisibility(View.VISIBLE);
            tv_chinese.setText(s.getTranslateText());
        }

        // The image block shows only when extended_entities exists and its media list is
        // non-empty. In every other case it is GONE.
        if (s.getExtended_entities() != null) {
            fl_imgs.setVisibility(View.VISIBLE);
            if (ListUtils.isEmpty(s.getExtended_entities().getMedia())) {
                fl_imgs.setVisibility(View.GONE);
            } else {
                fl_imgs.setVisibility(View.VISIBLE);
                // Both branches set the visibility of the single image and of the grid. Without
                // this, a recycled row that held a multi-image post would keep its grid under a
                // one-image post.
                if (s.getExtended_entities().getMedia().size() == 1) {
                    recycler_view.setVisibility(View.GONE);
                    iv_big.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(ip+s.getExtended_entities().getMedia().get(0).getMedia_url(), iv_big,new RequestOptions());
                    // When tapped, the listener uses the final s captured at bind time. It opens
                    // the viewer with a one-URL list and checkable(false).
                    iv_big.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<String> list=new ArrayList<>();
                            list.add(ip+s.getExtended_entities().getMedia().get(0).getMedia_url());
                            BigImageviewActivity.toBigImage(mContext)
                                    .checkedList(list)
                                    .checkable(false)
                                    .setmWidget(UiHeplUtils.getDefaultAlbumWight(CommonUtils.getString(R.string.str_gallery))).start();
                        }
                    });
                } else {
                    recycler_view.setVisibility(View.VISIBLE);
                    iv_big.setVisibility(View.GONE);
                    List<String> list = new ArrayList();
                    for (int i = 0; i <s.getExtended_entities().getMedia().size() ; i++) {
                        list.add(ip+s.getExtended_entities().getMedia().get(i).getMedia_url());
                    }
                    // A new AddPicAdapter is built on every bind with the full URL list and
                    // trans_160px column padding. The cast to FragmentActivity requires the
                    // adapter to have been built with a FragmentActivity context, or the cast
                    // fails.
                    AddPicAdapter addPicAdapter=new AddPicAdapter(mContext,list);
                    addPicAdapter.setCloumnPaddingSize(R.dimen.trans_160px);
                    UiHeplUtils.initChoosePicRv(list,addPicAdapter,(FragmentActivity) mContext,recycler_view,3,R.dimen.trans_40px,0,false,0);
                }
            }
        } else {
            fl_imgs.setVisibility(View.GONE);
        }

        // A post without retweeted_status hides the whole nested block.
        if (s.getRetweeted_status() == null) {
            lin_from.setVisibility(View.GONE);
        } else {
            final IFBigVBean.RetweetedStatusBean bean;
            // A quoted post inside the retweet takes priority. If the retweet carries a
            // quoted_status, that quote is shown instead of the retweet itself. Both are of type
            // RetweetedStatusBean, so the rest of the code handles them the same way.
            if (s.getRetweeted_status().getQuoted_status()!=null) {
                bean=s.getRetweeted_status().getQuoted_status();
            }else {
                bean=s.getRetweeted_status();
            }
            lin_from.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(ip+bean.getUser().getProfile_image_url(), iv_pic_from);
            tv_name_from.setText(bean.getUser().getName());
            tv_name_at_from.setText("@" + bean.getUser().getScreen_name());
            tv_english_from.setText(bean.getFull_text());
            if (TextUtils.isEmpty(bean.getTranslateText())){
                lin_chinese_from.setVisibility(View.GONE);
            }else {
                lin_chinese_from.setVisibility(View.VISIBLE);
                tv_chinese_from.setText(bean.getTranslateText());
            }
            // Uses the same media rules as the main post. The one difference is trans_200px column
            // padding instead of trans_160px.
            if (bean.getExtended_entities() != null) {
                fl_imgs_from.setVisibility(View.VISIBLE);
                if (ListUtils.isEmpty(bean.getExtended_entities().getMedia())) {
                    fl_imgs_from.setVisibility(View.GONE);
                } else {
                    fl_imgs_from.setVisibility(View.VISIBLE);
                    if (bean.getExtended_entities().getMedia().size() == 1) {
                        recycler_view_from.setVisibility(View.GONE);
                        iv_big_from.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(ip+bean.getExtended_entities().getMedia().get(0).getMedia_url(), iv_big_from,new RequestOptions());
                        // This listener uses the final bean captured at bind time, so the tap
                        // opens the image of the post bound here.
                        iv_big_from.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> list=new ArrayList<>();
                                list.add(ip+bean.getExtended_entities().getMedia().get(0).getMedia_url());
                                BigImageviewActivity.toBigImage(mContext)
                                        .checkedList(list)
                                        .checkable(false)
                                        .setmWidget(UiHeplUtils.getDefaultAlbumWight(CommonUtils.getString(R.string.str_gallery))).start();
                            }
                        });
                    } else {
                        recycler_view_from.setVisibility(View.VISIBLE);
                        iv_big_from.setVisibility(View.GONE);
                        List<String> list = new ArrayList();
                        for (int i = 0; i <bean.getExtended_entities().getMedia().size() ; i++) {
                            list.add(ip+bean.getExtended_entities().getMedia().get(i).getMedia_url());
                        }
                        AddPicAdapter addPicAdapter=new AddPicAdapter(mContext,list);
                        addPicAdapter.setCloumnPaddingSize(R.dimen.trans_200px);
                        UiHeplUtils.initChoosePicRv(list,addPicAdapter,(FragmentActivity) mContext,recycler_view_from,3,R.dimen.trans_40px,0,false,0);
                    }
                }
            } else {
                fl_imgs_from.setVisibility(View.GONE);
            }
        }
    }
}
