/*
 * Shows a list of Card records, each row as a bank icon plus the card's number string. getView
 * inflates list_bankcard_item only when no recycled view is passed and stores the ImageView and
 * TextView in a ListItemView tag. On every call it then picks a drawable from the card's numeric
 * bank code and sets the number text. The caller's list is held by reference and read on each
 * call.
 */
package com.galtatra.tongtaidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.model.Card;

import java.util.List;

public class BankCardsAdapter extends BaseAdapter {
    private Context context;
    private List<Card> listItems;
    private LayoutInflater listContainer;

    public BankCardsAdapter(Context context, List<Card> data) {
        this.context = context;
        listContainer = LayoutInflater.from(context);
        listItems = data;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        if (convertView == null) {
            //获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.list_bankcard_item, null);

            listItemView = new ListItemView();
            //获取控件对象
            listItemView.ivBankCode = (ImageView) convertView.findViewById(R.id.list_bankcard_code);
            listItemView.tvBankNumber = (TextView) convertView.findViewById(R.id.list_bankcard_Number);
            //设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        Card card = listItems.get(position);
        // The bank code is a string parsed to an int for the switch. A null or non-numeric code
        // makes Integer.parseInt throw NumberFormatException, which nothing here catches, so
        // getView for that row fails.
        switch (Integer.parseInt(card.getBankCode())) {
            case 1:
                listItemView.ivBankCode.setImageResource(R.drawable.zg1);
                break;
            // Codes 2, 8, 12, 13, 14, 17, 18, 28, 29 and 30 all map to the same gs1 drawable, so
            // giving one of them its own icon means changing only its case.
            case 2:
                listItemView.ivBankCode.setImageResource(R.drawable.gs1);
                break;
            case 3:
                listItemView.ivBankCode.setImageResource(R.drawable.ny1);
                break;
            case 4:
                listItemView.ivBankCode.setImageResource(R.drawable.jt1);
                break;
            case 5:
                listItemView.ivBankCode.setImageResource(R.drawable.gf1);
                break;
            case 7:
                listItemView.ivBankCode.setImageResource(R.drawable.js1);
                break;
            case 8:
                listItemView.ivBankCode.setImageResource(R.drawable.gs1);
                break;
            case 10:
                listItemView.ivBankCode.setImageResource(R.drawable.zs1);
                break;
            case 11:
                listItemView.ivBankCode.setImageResource(R.drawable.yz1);
                break;
            case 12:
                listItemView.ivBankCode.setImageResource(R.drawable.gs1);
                break;
            case 13:
                listItemView.ivBankCode.setImageResource(R.drawable.gs1);
                break;
            case 14:
                listItemView.ivBankCode.setImageResource(R.drawable.gs1);
                break;
            case 17:
                listItemView.ivBankCode.setImageResource(R.drawable.gs1);
                break;
            case 18:
                listItemView.ivBankCode.setImageResource(R.drawable.gs1);
                break;
            case 19:
                listItemView.ivBankCode.setImageResource(R.drawable.gd1);
                break;
            case 28:
                listItemView.ivBankCode.setImageResource(R.drawable.gs1);
                break;
            case 29:
                listItemView.ivBankCode.setImageResource(R.drawable.gs1);
                break;
            case 30:
                listItemView.ivBankCode.setImageResource(R.drawable.gs1);
                break;
            // Any code without a case, such as 6 or 9, falls back to zg1, the same drawable as
            // code 1. Because every path sets an image, a recycled row never keeps the previous
            // card's icon.
            default:
                listItemView.ivBankCode.setImageResource(R.drawable.zg1);
                break;
        }
        //设置控件的内容
        listItemView.tvBankNumber.setText(card.getBankNumber());

        //返回ListItemView
        return convertView;
    }

    /**
     * The holder fields are private but still reachable from getView, because a nested class
     * shares private access with its enclosing class.
     */
    static class ListItemView {
        private ImageView ivBankCode;
        private TextView tvBankNumber;
    }

}
