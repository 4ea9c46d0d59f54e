/*
 * Holds the x2 point banner's text; HomeAdapter makes it open MainActivity with the
 * x2_point_to_wallet extra.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class X2PointViewHolder extends RecyclerView.ViewHolder {

    final HomeAdapter adapter;

    TextView x2PointView;

    public X2PointViewHolder(final HomeAdapter appAdapter, View itemView) {
        super(itemView);

        this.adapter = appAdapter;

        x2PointView = itemView.findViewById(R.id.text_x2_point);
    }

}
