package valnorel.com.Jivati;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds rows from parallel arrays. The row count comes from code, so every other array
 * must be at least that long.
 */
public class mypromolistadapter extends ArrayAdapter<String>{

    private final Activity context;
    private final String[] code;
    private final String[] validFrom;
    private final String[] validTo;
    private final String[] percentage;
    private final String[] description;


    /**
     * The parameter order places description before percentage. Callers must pass the arrays in exactly
     * this order.
     */
    public mypromolistadapter(Activity context, String[] code, String[] validFrom,String[] validTo,String[] description,String[] percentage) {
        super(context, R.layout.promo_general,code);
        this.context=context;
        this.code = code;
        this.validFrom=validFrom;
        this.validTo=validTo;
        this.percentage = percentage;
        this.description=description;

    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on every call and the recycled view is not reused.
        View rowView=inflater.inflate(R.layout.ponlyitem, null, true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.pname);
        TextView fromText = (TextView) rowView.findViewById(R.id.pso);
        TextView toText = (TextView) rowView.findViewById(R.id.psi);
        LinearLayout lin=(LinearLayout)rowView.findViewById(R.id.padapter);
        TextView percentText = (TextView) rowView.findViewById(R.id.pamt);
        txtTitle.setText(code[position]+" : "+description[position]);
        fromText.setText(validFrom[position]);
        toText.setText(validTo[position]);
        // The amount is shown as a percentage, so "10" displays as "10%".
        percentText.setText(percentage[position]+"%");
        // A description containing "exp" (case-sensitive) gives the row the highlighted background.
        // Entries in description must not be null.
        if (description[position].contains("exp"))
        {
            lin.setBackgroundResource(R.drawable.backiex);
        }

        return rowView;

    }



}
