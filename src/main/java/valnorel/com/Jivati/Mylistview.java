/*
 * Adapter for an order list with one row per customer name. Each row shows the customer name and
 * the SO and SI numbers from parallel arrays indexed by position, plus an optional header: EXPRESS
 * for an express first row, or the row's date. Rows whose dtype contains "exp" also get a
 * different background. customername sets the row count, so every other array must be at least as
 * long.
 */
package valnorel.com.Jivati;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Mylistview extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] customername;
    private final String[] dtype;
    private final String[] date;
    private final String[] sinum;
    private final String[] sonum;

    public Mylistview(Activity context,
                      String[] customername, String[] sonum, String[] sinum, String[] dtype, String[] date) {
        super(context, R.layout.mylist, customername);
        this.context = context;
        this.customername = customername;
        this.sonum = sonum;
        this.sinum = sinum;
        this.date = date;
        this.dtype = dtype;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated for each position and the recycled view is ignored.
        View rowView = inflater.inflate(R.layout.mylist, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.customername);
        TextView sonumtxt = (TextView) rowView.findViewById(R.id.sonum);
        TextView datetxt = (TextView) rowView.findViewById(R.id.date);
        TextView sinumtxt = (TextView) rowView.findViewById(R.id.sinum);
        LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.layout);
        LinearLayout datelayout = (LinearLayout) rowView.findViewById(R.id.datelayout);
        LinearLayout datelayout2 = (LinearLayout) rowView.findViewById(R.id.datelayout2);

        // Since && binds tighter than ||, the middle branch reads as (express and not first) or
        // (not express, not first and same date as the previous row). Express rows after the first
        // get no header. A non-express row gets a date header when it is first or its date differs
        // from the row before. With non-express dates d1, d1, d2, rows 0 and 2 get headers and row
        // 1 does not. date[position - 1] is read only when position is above 0, so index -1 is
        // never accessed.
        if(dtype[position].contains("exp") && position <= 0) {
            datelayout2.setVisibility(View.VISIBLE);
            datetxt.setText("EXPRESS");
        } else if ((dtype[position].contains("exp") && position > 0) || (!dtype[position].contains("exp") && position > 0) && (date[position - 1].equals(date[position]))) {
            // Same group as the previous row: no date header
        } else {
            datelayout2.setVisibility(View.VISIBLE);
            datetxt.setText(date[position]);
        }
        txtTitle.setText(customername[position]);
        sonumtxt.setText(sonum[position]);
        sinumtxt.setText(sinum[position]);
        if(dtype[position].contains("exp")){
            layout.setBackgroundResource(R.drawable.mylistview_bg2);
        }
        return rowView;
    }
}
