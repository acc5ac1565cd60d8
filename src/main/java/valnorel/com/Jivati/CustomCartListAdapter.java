/*
 * Fills each cart row from the parallel static arrays in Cart and lets the user raise, lower or
 * delete an item. The plus and minus buttons read the quantity back from the row's text, then
 * change the line cost by one unit cost. They also update Cart.cartQuant and the MRP total, and
 * rewrite the grand total in Cart.totalText by summing line costs. Delete removes the row's index
 * from every Cart array, decrements CustomListAdapter.cart_count and starts the Cart activity
 * again so the list is rebuilt from the shortened arrays.
 */
package valnorel.com.Jivati;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds one cart row per position. Every row reads the parallel static arrays in Cart by the same
 * index, so those arrays must stay aligned with itemname and images.
 */
public class CustomCartListAdapter extends ArrayAdapter<String> {

    final Activity context;
    private final String[] itemname;
    private final Bitmap[] images;
    /**
     * Loaded once per adapter and shared by every plus and minus button.
     */
    final Animation shake;
    private static final String[] paths = { "item 1", "item 2", "item 3" };
    private Spinner spinner;
    private DecimalFormat decimalFormat;

    /**
     * itemname, passed to super, sets the row count; images must have at least as many entries,
     * since getView indexes both by the same position.
     */
    public CustomCartListAdapter(Activity context, String[] itemname, Bitmap[] images) {
        super(context, R.layout.summary_list, itemname);
        shake = AnimationUtils.loadAnimation(context, R.anim.shake);

        this.context=context;
        this.itemname=itemname;
        this.images=images;
    }

    // Each remove helper returns a copy of the same length with element k removed;
    // the last slot keeps its default value.
    static float[] removeFloatAt(int k, float[] myArray) {


        // k must lie in 0..len-1 or arraycopy throws; for example k=1 on [10,20,30] gives
        // [10,30,0].
        int len= myArray.length;

        float[] newarray=new float[len];
        //copies an array from the specified source array
        System.arraycopy(myArray,0,newarray,0,k);
        //copies an array from the specified source array
        System.arraycopy(myArray,k+1,newarray,k,len-k-1);

        return newarray;
    }

    static int[] removeIntAt(int k, int[] myArray) {


        int len= myArray.length;

        int[] newarray=new int[len];
        //copies an array from the specified source array
        System.arraycopy(myArray,0,newarray,0,k);
        //copies an array from the specified source array
        System.arraycopy(myArray,k+1,newarray,k,len-k-1);

        return newarray;
    }

    static Bitmap[] removeBitmapAt(int k, Bitmap[] myArray) {


        int len=myArray.length;

        Bitmap[] newarray=new Bitmap[len];

        System.arraycopy(myArray,0,newarray,0,k);

        System.arraycopy(myArray,k+1,newarray,k,len-k-1);

        return newarray;
    }

    static String[] removeStringAt(int k, String[] myArray) {


        int len = myArray.length;
        System.out.println(len);
        String[] newarray = new String[len];

        System.arraycopy(myArray,0,newarray,0,k);

        System.arraycopy(myArray,k+1,newarray,k,len-k-1);

        return newarray;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on every call instead of reusing the recycled view, so the
        // listeners below are bound to this row's position only.
        View rowView=inflater.inflate(R.layout.summary_list, null,true);

        final TextView nametxt=(TextView) rowView.findViewById(R.id.name);
        final ImageView imgview=(ImageView) rowView.findViewById(R.id.pic);
        final TextView infoid=(TextView) rowView.findViewById(R.id.infoid);

        final TextView costtxt = (TextView) rowView.findViewById(R.id.costview);
        final TextView mrptxt= (TextView)rowView.findViewById(R.id.MRPtext2);
        final TextView quantxt=(TextView)rowView.findViewById(R.id.quantxt);
        // cartcostmain holds the line total (unit cost times quantity), which the buttons keep up
        // to date step by step.
        costtxt.setText(""+ String.format("%.2f", Cart.cartcostmain[position]) );
        System.out.println(Cart.cartcostmain[position]);
        nametxt.setText(itemname[position]);
        imgview.setImageBitmap(images[position]);

        infoid.setText(Cart.cartcodearray[position]);
        quantxt.setText(""+ Cart.cartQuant[position]);
        final List<String> list = new ArrayList<String>();
        list.add("Akita Inu::1");
        list.add("Alaskan Klee Kai::2");
        list.add("Papillon::3");
        list.add("Tibetan Spaniel::4");

        // The MRP block is shown and stored only for a positive unit MRP; for example 2 units at
        // 40.00 store 80.00 in cartMRPmain_final.
        if (Cart.cartMRPmain[position]>0){
            LinearLayout mrpLayout = (LinearLayout) rowView.findViewById(R.id.MRPtext1);
            mrpLayout.setVisibility(View.VISIBLE);
            // Reads back the quantity just written from cartQuant, so both values agree here.
            int quantity = Integer.parseInt(quantxt.getText().toString());
            mrptxt.setText(""+String.format("%.2f", Cart.cartMRPmain[position]*quantity)) ;
            Cart.cartMRPmain_final[position] = quantity * Cart.cartMRPmain[position];
        }

        ImageButton addbtn=(ImageButton)rowView.findViewById(R.id.plus_btn);
        addbtn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // The quantity comes from the row's text, not cartQuant; the two stay equal
                // because each click updates both together.
                int quantity = Integer.parseInt(quantxt.getText().toString());

                // Stock is kept as text and truncated after parsing, so "5.0" gives 5: quantity 4
                // may rise to 5, but at 5 the toast shows instead.
                if (quantity<(int) Float.parseFloat(Cart.cartavailable[position])) {

                    quantity = quantity + 1;

                    Cart.cartcostmain[position] = Cart.cartcost[position] + Cart.cartcostmain[position];
                    String quantityText = "" + quantity;

                    float total = 0;
                    // Requires cartcostmain to have at least 99 slots; slots left empty by
                    // deletion hold 0 and add nothing.
                    for (int i = 0; i < 99; i++) {
                        total = total + Cart.cartcostmain[i];
                    }


                    Cart.totalText.setText(String.format("%.2f", total) + " Rs");

                    v.startAnimation(shake);


                    Cart.cartQuant[position] = quantity;

                    costtxt.setText("" + String.format("%.2f", (Cart.cartcostmain[position])));
                    mrptxt.setText("" + String.format("%.2f", ((Cart.cartMRPmain[position])) * quantity));
                    Cart.cartMRPmain_final[position] = Cart.cartMRPmain[position] * quantity;
                    System.out.println("Tester123  " + Cart.cartMRPmain_final[position]);
                    quantxt.setText(quantityText);
                }
                else {
                    Toast.makeText(context,"The Requested Quantity Is Not Available",Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageButton subtractbtn=(ImageButton)rowView.findViewById(R.id.minus_btn);
        subtractbtn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                int quantity = Integer.parseInt(quantxt.getText().toString());
                // Quantity cannot drop below 1; at 1 the click does nothing and no message is
                // shown, so only delete removes the item.
                if (quantity>1) {
                    quantity = quantity - 1;



                    Cart.cartcostmain[position] = -Cart.cartcost[position] + Cart.cartcostmain[position];
                    String quantityText = "" + quantity;
                    float total = 0;
                    for (int i = 0; i < 99; i++) {
                        total = total + Cart.cartcostmain[i];
                    }


                    Cart.totalText.setText(String.format("%.2f", total) + " Rs");

                    v.startAnimation(shake);


                    Cart.cartQuant[position] = quantity;

                    costtxt.setText("" + String.format("%.2f", (Cart.cartcostmain[position])));
                    mrptxt.setText("" + String.format("%.2f", ((Cart.cartMRPmain[position])) * quantity));
                    Cart.cartMRPmain_final[position] = Cart.cartMRPmain[position] * quantity;
                    quantxt.setText(quantityText);
                }

            }
        });

        ImageButton delbtn = (ImageButton) rowView.findViewById(R.id.del_btn);

        delbtn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // The same index must be removed from all nine arrays, or later rows would pair
                // names, prices and images from different items. Each array keeps its length, so
                // the last slot becomes null or 0.
                Cart.cartarray=removeStringAt(position,Cart.cartarray);
                Cart.cartavailable=removeStringAt(position,Cart.cartavailable);
                Cart.cartcodearray=removeStringAt(position,Cart.cartcodearray);
                Cart.cartimgarray=removeBitmapAt(position,Cart.cartimgarray);
                Cart.cartcost=removeFloatAt(position,Cart.cartcost);
                Cart.cartcostmain=removeFloatAt(position,Cart.cartcostmain);
                Cart.cartQuant=removeIntAt(position,Cart.cartQuant);
                Cart.cartMRPmain=removeFloatAt(position,Cart.cartMRPmain);

                Cart.cartMRPmain_final=removeFloatAt(position,Cart.cartMRPmain_final);

                // The shared count drops by one to match the removed row.
                CustomListAdapter.cart_count --;

                // itemname and images in this adapter are not updated, so restarting Cart is what
                // rebuilds the list from the shortened arrays.
                Intent intent=new Intent(context,Cart.class);
                context .startActivity(intent);
            }
        });

        return rowView;

    };
}
