package valnorel.com.Jivati;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds rows from parallel arrays. The row count comes from customername, so every other array
 * must be at least that long.
 */
public class mypromolistadapter extends ArrayAdapter<String>{

    private final Activity context;
    private final String[] customername;
    private final String[] sonum;
    private final String[] sinum;
    private final String[] totalamount;
    private final String[] dtype;


    /**
     * The parameter order places dtype before totalamount. Callers must pass the arrays in exactly
     * this order.
     */
    public mypromolistadapter(Activity context, String[] customername, String[] sonum,String[] sinum,String[] dtype,String[] totalamount) {
        super(context, R.layout.promo_general,customername);
        this.context=context;
        this.customername = customername;
        this.sonum=sonum;
        this.sinum=sinum;
        this.totalamount = totalamount;
        this.dtype=dtype;

    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on every call and the recycled view is not reused.
        View rowView=inflater.inflate(R.layout.ponlyitem, null, true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.pname);
        TextView So = (TextView) rowView.findViewById(R.id.pso);
        TextView Si = (TextView) rowView.findViewById(R.id.psi);
        LinearLayout lin=(LinearLayout)rowView.findViewById(R.id.padapter);
        TextView Total = (TextView) rowView.findViewById(R.id.pamt);
        txtTitle.setText(customername[position]+" : "+dtype[position]);
        So.setText(sonum[position]);
        Si.setText(sinum[position]);
        // The amount is shown as a percentage, so "10" displays as "10%".
        Total.setText(totalamount[position]+"%");
        // A dtype containing "exp" (case-sensitive) gives the row the highlighted background.
        // Entries in dtype must not be null.
        if (dtype[position].contains("exp"))
        {
            lin.setBackgroundResource(R.drawable.backiex);
        }

        return rowView;

    }



}
