/*
 * Shows CenterMessage items in a RecyclerView, one item_news row each, with the title and a banner
 * image loaded through Picasso. Tapping a row opens MainActivity with extras naming the message to
 * show in the message center, then logs an analytics event. addNews appends to the list and
 * redraws every row.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import vpn.client.activity.MainActivity;
import androidx.recyclerview.widget.RecyclerView;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String tag = "NewsAdapter";

    private Context context;
    private List<CenterMessage> news;

    public NewsAdapter(Context context) {
        this.context = context;
        news = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        int viewType = 0;
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);

        return new NewsViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        CenterMessage item = news.get(position);

        // An empty title leaves the TextView as it was.
        if (!TextUtils.isEmpty(item.getTitle()))
            viewHolder.title.setText(item.getTitle());


        // one of three fallback banner images, picked at random
        List<Integer> bannerList = Arrays.asList(R.drawable.img_news_banner_1, R.drawable.img_news_banner_2, R.drawable.img_news_banner_3);
        Random random = new Random();
        // nextInt(3) gives 0, 1 or 2. A new pick is made on every bind, so a row may show a
        // different fallback each time it is rebound.
        int randomIndex = random.nextInt(bannerList.size());
        if (!TextUtils.isEmpty(item.getBanner())) {
            // The same random fallback image serves as placeholder and as error image.
            Picasso.get().load(item.getBanner()).placeholder(bannerList.get(randomIndex)).error(bannerList.get(randomIndex)).into(viewHolder.image);
        } else {
            // When there is no banner URL, the local fallback drawable is loaded directly.
            Picasso.get().load(bannerList.get(randomIndex)).into(viewHolder.image);
        }

        viewHolder.container.setOnClickListener(v -> openNews(item, v));

    }

    private void openNews(CenterMessage item, View v) {

        // The two extras tell MainActivity to open the message center at this item's message id.
        Intent i = new Intent(context, MainActivity.class).putExtra("open_message_center", true)
                .putExtra("message_center_id", item.getMessageId());
        context.startActivity(i);

        Analytics.getInstance().logEvent("CLICK_VIEW_NEWS");
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    public void addNews(List<CenterMessage> newsList) {
        if (news == null) return;

        news.addAll(newsList);
        // The whole list is rebound, not just the appended range.
        notifyDataSetChanged();
    }
}
