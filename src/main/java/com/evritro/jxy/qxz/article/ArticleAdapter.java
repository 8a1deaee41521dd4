/*
 * Shows a list of ArticleBeen rows in a RecyclerView and picks one of four layouts for each row
 * from the item's style value. getItemViewType reads the style, onCreateViewHolder inflates the
 * matching layout into a holder whose views ButterKnife binds, and onBindViewHolder casts that
 * holder back by the same type and fills it through one of the bind methods. Each bind method
 * writes the title, with a red HTML marker in front when the adapter is flagged as top, the source
 * and time, and the tip; the picture layouts also load up to three images with Glide.
 */
package com.evritro.jxy.qxz.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evritro.jxy.R;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.entity.been.ArticleBeen;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter {
    /**
     * These four values must equal what ArticleBeen.getStyle returns, because getItemViewType
     * passes the style through unchanged and both switches key on it.
     */
    final static int TYPE_NO_PICTURE =0;
    final static int TYPE_ONE_SMALL_PICTURE =1;
    final static int TYPE_ONE_PICTURE =2;
    final static int TYPE_THREE_PICTURE =3;
    /**
     * HTML prefix put in front of titles when isTop is set; it renders as styled text only because
     * the bind methods pass it through Html.fromHtml.
     */
    static String TOP_TITLE="<font color='red' font-weight='bold' >[置顶]</font>";
    /**
     * Once setTopTitle runs, the prefix applies to every row of this adapter; no code here sets it
     * back to false.
     */
    boolean isTop =false;
    Context mContext;
    /**
     * Kept as the caller's list, not a copy; its size is the item count and each index is an
     * adapter position.
     */
    List<ArticleBeen> mDatas;
    OnItemClickListener onItemClickListener;


    public ArticleAdapter(Context context,List<ArticleBeen> datas) {
        mContext=context;
        mDatas=datas;
    }

    public void setTopTitle(){
        isTop =true;
    }

    /**
     *
     * getItemViewType返回0为不带图片，1为1图小图，2为1图，3为3图
     * getItemViewType的索引和ViewHolder索引一一对应
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the style from getItemViewType; for example, style 2 inflates
        // item_article_one_picture into a OnePictureViewHolder.
        switch (viewType){
            case TYPE_NO_PICTURE:
                return new NoPictureViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_no_picture,parent,false));
            case TYPE_ONE_SMALL_PICTURE:
                return new OneSmallPictureViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_one_small_picture,parent,false));
            case TYPE_ONE_PICTURE:
                return new OnePictureViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_one_picture,parent,false));
            case TYPE_THREE_PICTURE:
                return new ThreePictureViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_article_three_picture,parent,false));
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read again here so the cast below matches the holder that onCreateViewHolder created for
        // the same type.
        int viewType=getItemViewType(position);
        /**
         * 点击事件的回调
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        switch (viewType){
            case TYPE_NO_PICTURE:
                bindNoPicture((NoPictureViewHolder) holder,position);
                break;
            case TYPE_ONE_SMALL_PICTURE:
                bindOneSmallPicture((OneSmallPictureViewHolder) holder,position);
                break;
            case TYPE_ONE_PICTURE:
                bindOnePicture((OnePictureViewHolder) holder,position);
                break;
            case TYPE_THREE_PICTURE:
                bindThreePicture((ThreePictureViewHolder) holder,position);
                break;
        }
    }

    private void bindNoPicture(NoPictureViewHolder holder, int position) {
        ArticleBeen been =mDatas.get(position);
        if(isTop) {
            // For a title "Hello", fromHtml receives the font tag followed by "Hello" and shows
            // the bracketed marker, styled, ahead of the plain title.
            String topTitle=TOP_TITLE+been.getTitle();
            holder.tvTitle.setText(Html.fromHtml(topTitle));
        }else{
            holder.tvTitle.setText(been.getTitle());
        }
        // Source and publish time are joined by one space; string concatenation turns a null part
        // into the text null.
        holder.tvSource.setText(been.getSource()+" "+been.getPubTime());
        // A null tip falls back to a fixed text; an empty tip is shown as it is.
        holder.tvTip.setText(been.getTip()==null? "点击单价:0.2元":been.getTip());
    }

    private void bindOnePicture(OnePictureViewHolder holder, int position) {
        ArticleBeen been =mDatas.get(position);
        if(isTop) {
            String topTitle=TOP_TITLE+been.getTitle();
            holder.tvTitle.setText(Html.fromHtml(topTitle));
        }else{
            holder.tvTitle.setText(been.getTitle());
        }
        holder.tvSource.setText(been.getSource()+" "+been.getPubTime());
        holder.tvTip.setText(been.getTip()==null? "点击单价:0.2元":been.getTip());
        // With no image list or an empty one, the method returns before Glide is called, so no
        // image request is made for this row.
        List<String> image=been.getImages();
        if(image==null || image.size()<1){
            return;
        }
        Glide.with(mContext).load(been.getImages().get(0)).into(holder.ivPicture);
    }

    private void bindOneSmallPicture(OneSmallPictureViewHolder holder, int position) {
        ArticleBeen been =mDatas.get(position);
        if(isTop) {
            String topTitle=TOP_TITLE+been.getTitle();
            holder.tvTitle.setText(Html.fromHtml(topTitle));
        }else{
            holder.tvTitle.setText(been.getTitle());
        }
        holder.tvSource.setText(been.getSource()+" "+been.getPubTime());
        holder.tvTip.setText(been.getTip()==null? "点击单价:0.2元":been.getTip());

        List<String> image=been.getImages();
        if(image==null || image.size()<1){
            return;
        }
        Glide.with(mContext).load(been.getImages().get(0)).into(holder.ivPicture);
    }
    /**
     * Loads as many images as the list has, up to three: with two URLs the first two views are
     * loaded and the method returns at the third size check.
     */
    private void bindThreePicture(ThreePictureViewHolder holder, int position) {
        ArticleBeen been =mDatas.get(position);
        if(isTop) {
            String topTitle=TOP_TITLE+been.getTitle();
            holder.tvTitle.setText(Html.fromHtml(topTitle));
        }else{
            holder.tvTitle.setText(been.getTitle());
        }
        holder.tvSource.setText(been.getSource()+" "+been.getPubTime());
        holder.tvTip.setText(been.getTip()==null? "点击单价:0.2元":been.getTip());
        List<String> image=been.getImages();
        if(image==null || image.size()<1){
            return;
        }
        Glide.with(mContext).load(been.getImages().get(0)).into(holder.ivPictureOne);

        if(image.size()<2){
            return;
        }
        Glide.with(mContext).load(been.getImages().get(1)).into(holder.ivPictureTwo);

        if(image.size()<3){
            return;
        }
        Glide.with(mContext).load(been.getImages().get(2)).into(holder.ivPictureThree);
    }

    @Override
    public int getItemViewType(int position) {
        // The style is returned unchanged as the view type, so the type constants above define
        // which styles are valid.
        return mDatas.get(position).getStyle();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Holder for the three-picture layout; ButterKnife fills the fields marked with BindView when
     * the constructor runs.
     */
    static class ThreePictureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.iv_picture_one)
        ImageView ivPictureOne;
        @BindView(R.id.iv_picture_two)
        ImageView ivPictureTwo;
        @BindView(R.id.iv_picture_three)
        ImageView ivPictureThree;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        public ThreePictureViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind builds the matching _ViewBinding for this holder, which assigns
            // every BindView field; the returned Unbinder is not kept.
            ButterKnife.bind(this,itemView);
        }
    }
    static class OnePictureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        public OnePictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    static class OneSmallPictureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        public OneSmallPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    static class NoPictureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        public NoPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder with only a title and a picture, bound to the ids tv_title and iv_picture.
     */
    static class ADOnePictureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        public ADOnePictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
