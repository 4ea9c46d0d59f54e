package unnamed;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * Marker of the data report chart, made from its small text layout.
 */
public class ChartMarkerView extends MarkerView {

    public ChartMarkerView(Context context) {
        // MarkerView inflates this layout and draws it at the highlighted entry.
        super(context, R.layout.vdr_chart_marker_view);
    }
}
