/*
 * Backs a product list with two lists: a full snapshot taken at construction and the visible list,
 * which filter() clears and rebuilds from the snapshot before asking the view to refresh. getView
 * builds each row fresh and shows the name, image, price, MRP and stock of the variant picked in
 * the row's spinner. Rows read and write the cart held in Cart's static parallel arrays. The
 * static cart_count marks how many cart slots are used. The add button appends at slot cart_count,
 * and the plus and minus buttons update the slot whose code equals the row's ID text, so the
 * selected variant decides which slot a row touches.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The caller's own list object, so the clear-and-refill in filter() changes the caller's list
     * as well.
     */
    List<ItempList> itemList = null;
    /**
     * Snapshot of every item taken in the constructor. filter() always searches this, so items
     * hidden by one query come back on the next.
     */
    private ArrayList<ItempList> allItems;
    private static final String[]paths = {"item 1", "item 2", "item 3"};
    /**
     * Static, so every adapter instance shares it. It is the count of filled slots in the Cart
     * arrays and the next free index; the add button increments it and CustomMenuListAdapter shows
     * it as the Cart badge.
     */
    public static int cart_count=0;
    /**
     * Add-button flag: set to 1 before the cart search and cleared to 0 when the row's code is
     * already in the cart; only a value of 1 lets the item be appended.
     */
    public  int check_test ;
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private static int code;
    /**
     * Loaded once in the constructor and played on the plus, minus and add buttons of every row.
     */
    Animation clickAnimation;

    public CustomListAdapter(Context context,
                             List<ItempList> itemList) {
        clickAnimation = AnimationUtils.loadAnimation(context, R.anim.anim1);
        this.context = context;
        this.itemList = itemList;
        inflater = LayoutInflater.from(context);
        this.allItems = new ArrayList<ItempList>();
        // Copied before any filtering, so the snapshot holds every item the caller passed in.
        this.allItems.addAll(itemList);

    }

    public class ViewHolder {
    }

    public void filter(String charText) {
        // Item fields get the same default-locale lowercasing below, so matching ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        itemList.clear();
        // An input of just ":" shows every item and skips all other tests.
        if (charText.contains(":") && charText.length()==1) {
            itemList.addAll(allItems);

        }
        else if (charText.contains(":")) {
            // The loop leaves charText as the last piece of the split and cat_set as the number of
            // pieces; for "fruits:apple" that gives charText "apple" and cat_set 2.
            int cat_set=0;
            String[] separated = charText.split(":");
            for (String value : separated) {

                charText = value;

                cat_set=cat_set+1;

            }
            for (ItempList item : allItems) {

                // Any non-empty split uses the category test; when the split yields no pieces,
                // cat_set stays 0 and the name test runs with the text unchanged.
                if (cat_set > 0) {

                    // The category test checks sub-category 0 against the last piece only.
                    if (item.getSub_cat_Item(0).toLowerCase(Locale.getDefault()).contains(
                            charText)) {
                        itemList.add(item);

                    }

                }
                else{
                    // The name must contain the text, and sub-category 1 must contain
                    // Main3Activity.subcatselect, also lowercased.
                    if (item.getItemname().toLowerCase(Locale.getDefault()).contains(
                            charText) &&
                            item.getSub_cat_Item(1).toLowerCase(Locale.getDefault()).contains(
                                    Main3Activity.subcatselect.toLowerCase())) {
                        itemList.add(item);

                    }
                }




            }
        }
        else {
            // Plain text uses the same name and sub-category test. An empty query matches every
            // name, so only the sub-category filter applies.
            for (ItempList item : allItems) {
                if (item.getItemname().toLowerCase(Locale.getDefault()).contains(
                        charText) &&
                        item.getSub_cat_Item(1).toLowerCase(Locale.getDefault()).contains(
                                Main3Activity.subcatselect.toLowerCase())) {
                    itemList.add(item);

                }


            }
        }
        // Makes the ListView call getCount and getView again against the refilled list.
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public ItempList getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever filter() changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The view built in this branch only gets an empty ViewHolder tag; the row that is
        // returned is rowView, built below.
        if (view == null) {
            ViewHolder holder = new ViewHolder();
            //Code to inflate
            view = inflater.inflate(R.layout.listview_item, null);
            TextView txtTitle = view.findViewById(R.id.item_name_text);
            ImageView imageView = view.findViewById(R.id.item_image);
            TextView cost = view.findViewById(R.id.cost);
            TextView mrp = view.findViewById(R.id.mrp_cost);
            Spinner spinner = view.findViewById(R.id.spinner_cat);
            TextView id_text = view.findViewById(R.id.Item_id);
            TextView certificate = view.findViewById(R.id.certificate);


            view.setTag (holder);
        }
        else {

            view.getTag();



        }
        // A fresh row is always inflated; the recycled view is not reused
        final View rowView = inflater.inflate(R.layout.listview_item, null, true);

        final TextView txtTitle = (TextView) rowView.findViewById(R.id.item_name_text);

        final ImageView imageView = rowView.findViewById(R.id.item_image);

        final TextView id_text = (TextView) rowView.findViewById(R.id.Item_id);

        final TextView cost = (TextView) rowView.findViewById(R.id.cost);
        final TextView mrp = (TextView) rowView.findViewById(R.id.mrp_cost);
        final Spinner spinner = (Spinner) rowView.findViewById(R.id.spinner_cat);
        final TextView nos = (TextView) rowView.findViewById(R.id.nos);

        final TextView certificate = (TextView) rowView.findViewById(R.id.certificate);

        final TextView available_quant = (TextView) rowView.findViewById(R.id.available_quant_valuey);




        // Each row starts on variant 0. The ID text is the key that every cart lookup in this
        // method compares against Cart.cartcodearray.
        id_text.setText(""+itemList.get(position).getID_Item(0));
        // A flag containing "f" hides the certificate label; INVISIBLE keeps its space in the
        // layout.
        if(itemList.get(position).getcertificate_flag().contains("f")){
            certificate.setVisibility(View.INVISIBLE);
        }


        txtTitle.setText(itemList.get(position).getItemname());

        imageView.setImageBitmap(itemList.get(position).getImage());

        // Locale.US keeps '.' as the decimal separator, which Float.parseFloat needs when the
        // button handlers read this text back; 12.5 becomes "12.50".
        cost.setText("" + String.format(Locale.US, "%.2f", (itemList.get(position).getCost_Item(0))));

        // The MRP block is shown only when the price is below MRP, for example cost 45 and MRP 50.
        // Both branches still fill the MRP and stock text because the handlers parse them later.
        if (itemList.get(position).getCost_Item(0) < (itemList.get(position).getMRP_Item(0))) {
            LinearLayout item = (LinearLayout) rowView.findViewById(R.id.mrp_layout);
            item.setVisibility(View.VISIBLE);
            mrp.setText("" + String.format(Locale.US, "%.2f", (itemList.get(position).getMRP_Item(0))));
            available_quant.setText(itemList.get(position).getTotal_stock(0));


        } else {
            LinearLayout item = (LinearLayout) rowView.findViewById(R.id.mrp_layout);
            item.setVisibility(View.INVISIBLE);
            mrp.setText("" + String.format(Locale.US, "%.2f", (itemList.get(position).getMRP_Item(0))));
            available_quant.setText(itemList.get(position).getTotal_stock(0));

        }

        // The spinner gets one entry per variant in index order, so a selected position i is also
        // the variant index passed to getCost_Item(i), getID_Item(i) and the other per-variant
        // getters.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        int i = 0;

        while (i < itemList.get(position).getType_count_Item()) {
            adapter.add(itemList.get(position).getMesure_Item(i));

            i++;
        }
        spinner.setAdapter(adapter);

        // On a variant change, the row's price, ID, MRP and stock switch to that variant. The cart
        // controls are then set again for the new code.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String test_stri = spinner.getSelectedItem().toString();
                String cost_text = "" + itemList.get(position).getCost_Item(i);
                // The ID text changes first so that the cart search below looks for the newly
                // selected variant's code.
                id_text.setText("" + itemList.get(position).getID_Item(i));
                cost.setText("" + String.format(Locale.US, "%.2f", (itemList.get(position).getCost_Item(i))));
                int check = 0;
                // A match shows the plus and minus controls with the stored quantity and hides
                // Add. If the last slot does not match, Add is shown and the count resets to "1".
                // With an empty cart the loop never runs and the controls stay as they were.
                while (check < cart_count) {
                    String text = id_text.getText ().toString ();
                    System.out.println ("test7");
                    if (text.equals (Cart.cartcodearray[check])) {
                        LinearLayout item = (LinearLayout) rowView.findViewById (R.id.inc_dec);
                        item.setVisibility (View.VISIBLE);
                        nos.setText ("" + Cart.cartQuant[check]);
                        LinearLayout item1 =  (LinearLayout) rowView.findViewById (R.id.add_item_cart);
                        item1.setVisibility (View.GONE);
                        item1.setVisibility (View.INVISIBLE);
                        nos.setText (""+Cart.cartQuant[check]);
                        check_test=0;
                        break;
                    } else {
                        if (check == cart_count - 1) {

                            LinearLayout item = (LinearLayout) rowView.findViewById (R.id.inc_dec);
                            item.setVisibility (View.INVISIBLE);
                            nos.setText ("1");
                            LinearLayout item1 = (LinearLayout) rowView.findViewById (R.id.add_item_cart);
                            item1.setVisibility (View.VISIBLE);
                            check_test=0;
                        }

                    }
                    check++;
                }
                // This is the same MRP visibility rule as the initial fill, applied to the
                // selected variant i.
                if (itemList.get (position).getCost_Item (i) < (itemList.get (position).getMRP_Item (i))) {
                    LinearLayout item = (LinearLayout) rowView.findViewById (R.id.mrp_layout);
                    item.setVisibility (View.VISIBLE);
                    mrp.setText ("" + String.format (Locale.US, "%.2f", (itemList.get (position).getMRP_Item (i))));
                    available_quant.setText (itemList.get (position).getTotal_stock (i));
                }else{
                    LinearLayout item = (LinearLayout) rowView.findViewById (R.id.mrp_layout);
                    item.setVisibility (View.INVISIBLE);
                    mrp.setText ("" + String.format (Locale.US, "%.2f", (itemList.get (position).getMRP_Item (i))));
                    available_quant.setText (itemList.get (position).getTotal_stock (i));

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        List<String> dropdowns = new ArrayList<String>();
        dropdowns.add("Akita Inu::1");
        dropdowns.add("Alaskan Klee Kai::2");
        dropdowns.add("Papillon::3");
        dropdowns.add("Tibetan Spaniel::4");

        // This is the initial cart check for variant 0. A match swaps Add for the quantity
        // controls showing the stored quantity; no match leaves the inflated layout as it is.
        int check = 0;

        while (check < cart_count) {
            System.out.println ("test7");
            String text = id_text.getText().toString();
            if (text.equals(Cart.cartcodearray[check])) {
                LinearLayout item = (LinearLayout) rowView.findViewById(R.id.inc_dec);
                item.setVisibility(View.VISIBLE);
                nos.setText("" + Cart.cartQuant[check]);
                LinearLayout item1 = (LinearLayout) rowView.findViewById(R.id.add_item_cart);
                item1.setVisibility(View.GONE);
                check_test=0;
                break;

            }
            check++;
        }


        final ImageButton inc = (ImageButton) rowView.findViewById(R.id.inc);



        inc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View currentView) {
                // The current count is read from the row's nos text, which the spinner handler and
                // the cart checks keep equal to the stored quantity.
                String value = nos.getText().toString();
                int value_int = Integer.parseInt(value);
                currentView.startAnimation(clickAnimation);

                int check = 0;
                String text = id_text.getText().toString();


                while (check < cart_count) {
                    System.out.println("test7");
                    // Only the slot holding this row's code is updated; if none matches, nos is
                    // written back unchanged.
                    if (text.equals(Cart.cartcodearray[check])) {

                        // The count rises only while the stored quantity is below the stock parsed
                        // from the row. At the limit only the toast appears and the shown count
                        // stays the same.
                        if(Cart.cartQuant[check]<Float.parseFloat(available_quant.getText().toString())) {
                            value_int = value_int + 1;

                            value = "" + value_int;
                            // The line total is quantity times unit cost, and the saving is the
                            // per-unit MRP minus cost. With cost 20.00, MRP 25.00 and a count
                            // going from 2 to 3, this stores 60.0 and 5.0.
                            Cart.cartcostmain[check] = value_int * ((Float.parseFloat(cost.getText().toString())));
                            Cart.cartMRPmain[check] = (Float.parseFloat(mrp.getText().toString())) - Float.parseFloat(cost.getText().toString());
                            Cart.cartQuant[check] = value_int;
                            System.out.println("test4" + Cart.cartcostmain[check]);
                            check_test=0;
                            break;
                        }else{
                            Toast.makeText(context,"The Requested Quantity Is Not Available",Toast.LENGTH_SHORT).show();
                        }


                    }
                    check++;

                }


                nos.setText(value);

            }
        });
        final ImageButton dec = (ImageButton) rowView.findViewById(R.id.dec);
        dec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View currentView) {
                String value = nos.getText().toString();
                int value_int = Integer.parseInt(value);


                // Presses at a count of 1 do nothing, so this button never takes a quantity below
                // 1.
                if(value_int > 1){



                currentView.startAnimation(clickAnimation);

                int check = 0;
                String text = id_text.getText().toString();


                while (check < cart_count) {
                    System.out.println("test7");
                    if (text.equals(Cart.cartcodearray[check])) {

                        value_int=value_int-1;

                        value =""+value_int;
                        // The totals are recomputed the same way as in the plus handler, with the
                        // lowered count.
                        Cart.cartcostmain[check] = value_int * ((Float.parseFloat(cost.getText().toString())));
                        Cart.cartMRPmain[check] = (Float.parseFloat(mrp.getText().toString()))-Float.parseFloat(cost.getText().toString());
                        Cart.cartQuant[check] = value_int;
                        System.out.println("test4" + Cart.cartcostmain[check]);
                        check_test=0;
                        break;


                    }
                    check++;

                }


                nos.setText(value);

            }}
        });

        ImageButton add = (ImageButton) rowView.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View currentView) {

                // Adding is allowed when the stock flag contains "t", or when it contains "f" and
                // the parsed stock is above 0.
                if((itemList.get(position).getsales_stock_flag().contains("f")&&Float.parseFloat(available_quant.getText().toString())>0) || itemList.get(position).getsales_stock_flag().contains("t")) {


                    String text1 = txtTitle.getText().toString();

                    // When the cart is not empty, each used slot is searched for this code. A
                    // match shows "Item Exists in Cart" and clears check_test, which blocks a
                    // duplicate slot.
                    if (CustomListAdapter.cart_count != 0) {
                        System.out.println("test6");

                        check_test=1;
                        int i = 0;
                        String text = id_text.getText().toString();

                        while (i < CustomListAdapter.cart_count) {
                            System.out.println("test7");
                            if (text.equals(Cart.cartcodearray[i])) {
                                Toast.makeText(context, "Item Exists in Cart", Toast.LENGTH_SHORT).show();
                                check_test=0;
                                break;
                            }
                            i++;

                        }
                    } else {
                        System.out.println("test5");
                        check_test=1;

                    }
                    System.out.println(check_test);

                    if(check_test==1 ) {
                        LinearLayout item = (LinearLayout) rowView.findViewById(R.id.inc_dec);
                        item.setVisibility(View.VISIBLE);
                        LinearLayout item1 = (LinearLayout) rowView.findViewById(R.id.add_item_cart);
                        item1.setVisibility(View.GONE);


                        // The new entry goes into slot cart_count of each parallel Cart array, so
                        // all of them describe the same item at the same index.
                        Cart.cartarray[CustomListAdapter.cart_count] = text1;
                        Cart.cartcodearray[CustomListAdapter.cart_count] = id_text.getText().toString();
                        Cart.cartavailable[CustomListAdapter.cart_count] = available_quant.getText().toString();

                        Cart.cartimgarray[CustomListAdapter.cart_count] = itemList.get(position).getImage();

                        Cart.cartcost[CustomListAdapter.cart_count] = Float.parseFloat(cost.getText().toString());
                        //Storing overall cost in cart
                        Cart.cartcostmain[CustomListAdapter.cart_count] = ((Integer.parseInt(nos.getText().toString())) * ((Float.parseFloat(cost.getText().toString()))));
                        Cart.cartQuant[CustomListAdapter.cart_count] = Integer.parseInt(nos.getText().toString());
                        Cart.cartMRPmain[CustomListAdapter.cart_count] = (Float.parseFloat(mrp.getText().toString()) - Float.parseFloat(cost.getText().toString()));
                        System.out.println(mrp.getText().toString());

                        // The count is raised only after every array is written, so slots below
                        // cart_count are always complete.
                        CustomListAdapter.cart_count = CustomListAdapter.cart_count + 1;

                        Toast.makeText(context, "Item Added To Cart", Toast.LENGTH_SHORT).show();

                    }

                    check_test=1;
                    currentView.startAnimation(clickAnimation);

                    System.out.println(check_test);

                }else{
                    Toast.makeText(context, "This Item Is Out of Stock", Toast.LENGTH_SHORT).show();
                }
            }
        });


        return rowView;
    }

}
