/*
 * Feeds a RecyclerView with product cards, each showing a product's title and its price text. It
 * reads the list passed to the constructor by reference, and FishMartActivity installs a new
 * adapter for each result rather than changing this list.
 */
package id.evriro.fishon.Activity.market.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import id.evriro.fishon.R;
import id.evriro.fishon.entity.Product;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    private List<Product> mProductList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, harga;
        public ImageView image;
        /**
         * Looks up the title and price views once per holder, so binding only sets their text.
         */
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title_market);
            harga = (TextView) view.findViewById(R.id.harga_market);

        }
    }


    public ProductAdapter(List<Product> mProductList)
    {
        this.mProductList = mProductList;
    }

    @Override
    public ProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is always below getItemCount, which is the size of the same list.
        Product product = mProductList.get(position);
        holder.title.setText(product.getmTitle());
        // Converts the price with toString, so a product must have a non-null price.
        holder.harga.setText(product.getmPrice().toString());
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }
}
