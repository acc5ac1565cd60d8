/*
 * Spinner adapter over a string array that draws both the closed spinner and every drop-down row
 * with the spinner_row layout. Each row shows objects[position] in its fooditemname text view.
 */
package valnorel.com.Jivati;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MyAdapter extends ArrayAdapter<String> {

    private String[] objects;
    private Activity ctx;

    public MyAdapter(Activity context, int resource, String[] objects) {
        super(context, resource, objects);
        this.objects=objects;
        this.ctx=context;

    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and ignores convertView, so no row is reused. Passing
     * parent with attachToRoot false lets the row take layout parameters from the parent without
     * being added to it.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = ctx.getLayoutInflater();
        View row=inflater.inflate(R.layout.spinner_row, parent, false);

        final TextView fooditemname = (TextView) row.findViewById(R.id.fooditemname);

        fooditemname.setText(objects[position]);

        return row;
    }
}
