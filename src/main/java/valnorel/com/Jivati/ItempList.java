package valnorel.com.Jivati;

import android.graphics.Bitmap;

/**
 * One catalogue item with several variants. Index variant picks the same variant across Cost_Item,
 * MRP_Item, Mesure_Item, ID_Item and total_stock, so these arrays must match in length and order.
 */
public class ItempList{
    private String country;
    private String population;
    private String rank;
    private String itemname;
    private Bitmap image;
    private float Type_count_Item;
    private float[] Cost_Item;
    private float[] MRP_Item;
    private String Sub_cat_Item;
    private String[] Mesure_Item;
    private String[] ID_Item;

    private String sales_stock_flag;

    private String certificate_flag;

    private String[] total_stock;


    /**
     * The arrays are stored by reference, so later changes made by the caller show through the
     * getters.
     */
    public ItempList(String itemname, Bitmap image, float variantCount, float[] cost_item, float[] mrp_item, String sub_cat_item, String[] mesure_Item, String[] ID_item,String sales_stock_flag,String certificate_flag,String[] total_stock) {
        this.itemname = itemname;
        this.image =  image;
        this.Type_count_Item =variantCount;
        this.Cost_Item   = cost_item;
        this.MRP_Item= mrp_item;
        this.Sub_cat_Item =sub_cat_item;
        this.Mesure_Item =mesure_Item ;
        this.ID_Item =ID_item;
        this.sales_stock_flag=sales_stock_flag;
        this.certificate_flag=certificate_flag;
        this.total_stock=total_stock;

    }

    /**
     * A variant outside the array throws ArrayIndexOutOfBoundsException.
     */
    public float getCost_Item(int variant){return Cost_Item[variant];    }

    public String getID_Item(int variant){
        return ID_Item[variant];
    }




    public String getItemname(){return itemname;}

    public float getMRP_Item(int variant){return MRP_Item[variant];}


    //measure
    public String getMesure_Item(int variant){return Mesure_Item[variant];}


    /**
     * variant is ignored; every variant shares one sub-category.
     */
    public String getSub_cat_Item(int variant){return Sub_cat_Item;}

    public String getTotal_stock(int variant){return total_stock[variant];}

    public float getType_count_Item(){return Type_count_Item;}

    public String getcertificate_flag()
    {return certificate_flag;}

    public Bitmap getImage() {return image;}

    public String getsales_stock_flag() {return sales_stock_flag;}


    public String[] getMesure_Item() {
        return Mesure_Item;
    }



}
