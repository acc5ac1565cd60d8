/*
 * Shows customer sales-order lines, one row per entry of itemname. The row shows the name, image
 * and cost from the constructor arrays at that position. The quantity comes from the static
 * SO_List.So_quant at the same position, so that array has to be at least as long as itemname and
 * in the same order.
 */
package valnorel.com.Jivati;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomSoListAdapterCustomer extends ArrayAdapter<String> {
    private final Activity context;
    private final String[] itemname;
    private final String[] costs;
    private final Bitmap[] images;


    /**
     * itemname, images and costs must be the same length and in the same order.
     */
    public CustomSoListAdapterCustomer (Activity context, String [] itemname, Bitmap [] images, String [] costs ) {
        // getCount returns itemname's length. The layout passed here is replaced by the
        // cart_listview_item row that getView inflates.
        super (context, R.layout.listview_item, itemname);

        this.context=context;
        this.itemname=itemname;
        this.costs=costs;
        this.images=images;


    }
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // Every call inflates a fresh row and ignores any recycled view.
        View rowView=inflater.inflate(R.layout.cart_listview_item, null,true);

        TextView cost_view = (TextView) rowView.findViewById(R.id.cost_cart);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.item_name_text_cart);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.item_image_cart);

        TextView nos = (TextView) rowView.findViewById(R.id.nos_cart);

        // The cost string is wrapped in fixed text, for example "Cost : 80 RS", without any number
        // formatting.
        cost_view.setText("Cost : "+costs[position]+" RS");



        txtTitle.setText(itemname[position]);

        imageView.setImageBitmap(images[position]);
        // The quantity is read from SO_List's shared array, not SO_List_Delivery's, so the two
        // adapters show different quantity sources.
        nos.setText("NOS: "+SO_List.So_quant[position]);


        return rowView;

    };
}
