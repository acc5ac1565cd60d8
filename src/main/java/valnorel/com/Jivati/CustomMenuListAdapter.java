/*
 * Fills a menu list in which each row shows a label and icon taken from two arrays at the same
 * position. Some rows also get a count badge chosen by their label text. The counts come from
 * static state: MainActivity.count_quant for the two order rows and CustomListAdapter.cart_count
 * for the Cart row.
 */
package valnorel.com.Jivati;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomMenuListAdapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] itemname;
    private final Integer[] imgid;


    public CustomMenuListAdapter(Activity context, String[] itemname,Integer[] imgid) {
        // The row count is the length of itemname, so imgid must have at least as many entries.
        // This getView inflates its own layout instead of the one passed here.
        super(context, R.layout.listview_item, itemname);

        this.context=context;
        this.itemname=itemname;
        this.imgid=imgid;


    }
    public View getView(int position,View view,ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        View rowView=inflater.inflate(R.layout.list_item_simple, null,true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.menu_textview);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.item_image);

        TextView count = (TextView) rowView.findViewById(R.id.count_textview);

        txtTitle.setText(itemname[position]);

        // Badges are chosen by exact, case-sensitive matches on the label text, so renaming a
        // label drops its badge.
        if(itemname[position].equals("Pending Orders")) {


            count.setText(MainActivity.count_quant[0]);

        }else if(itemname[position].equals("Orders Out")) {


            count.setText(MainActivity.count_quant[1]);

        }else if(itemname[position].equals("Cart")) {

            // The count is turned into a String first, because TextView.setText(int) would treat
            // the number as a resource id.
            count.setText(""+CustomListAdapter.cart_count);
        }else {

            // Every other row gets its badge text cleared to empty.
            count.setText("");
        }



        imageView.setImageResource(imgid[position]);


        return rowView;

    };
}
