package valnorel.com.Jivati;

import android.graphics.Bitmap;

/**
 * One catalogue item with several variants. Index i1 picks the same variant across Cost_Item,
 * MRP_Item, Mesure_Item, ID_Item and total_stock, so these arrays must match in length and order.
 */
public class ItempList{
    private String country;
    private String population;
    private String rank;
    private String itemname;
    private Bitmap imgid;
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
    public ItempList(String itemname, Bitmap imgid, float type_item, float[] cost_item, float[] mrp_item, String sub_cat_item, String[] mesure_Item, String[] ID_item,String sales_stock_flag,String certificate_flag,String[] total_stock) {
        this.itemname = itemname;
        this.imgid =  imgid;
        this.Type_count_Item =type_item;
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
     * An i1 outside the array throws ArrayIndexOutOfBoundsException.
     */
    public float getCost_Item(int i1){return Cost_Item[i1];    }

    public String getID_Item(int i1){
        return ID_Item[i1];
    }




    public String getItemname(){return itemname;}

    public float getMRP_Item(int i1){return MRP_Item[i1];}


    //measure
    public String getMesure_Item(int i1){return Mesure_Item[i1];}


    /**
     * i1 is ignored; every variant shares one sub-category.
     */
    public String getSub_cat_Item(int i1){return Sub_cat_Item;}

    public String getTotal_stock(int i1){return total_stock[i1];}

    public float getType_count_Item(){return Type_count_Item;}

    public String getcertificate_flag()
    {return certificate_flag;}

    public Bitmap getimgid() {return imgid;}

    public String getsales_stock_flag() {return sales_stock_flag;}


    public String[] getMesure_Item() {
        return Mesure_Item;
    }



}
