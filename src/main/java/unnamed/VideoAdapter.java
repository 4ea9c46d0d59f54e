package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import vpn.client.R;
import vpn.client.model.News;

/**
 * Shows the Home tab's videos in the news row layout; a click opens the video's link.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private final Context context;
    private final List<News> videos = new ArrayList<>();

    public VideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        News video = videos.get(position);
        holder.title.setText(video.getTitle());
        if (!TextUtils.isEmpty(video.getImage())) {
            Picasso.get().load(video.getImage()).into(holder.image);
        } else {
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(video.getUrl())) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void addNews(List<News> list) {
        videos.addAll(list);
        notifyDataSetChanged();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;

        VideoViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_title);
            image = view.findViewById(R.id.image_logo);
        }
    }
}
