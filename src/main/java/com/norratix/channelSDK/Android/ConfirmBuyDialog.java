/*
 * Dialog built around a layout inflated by the caller. The layout must contain views named
 * closeBuy, confirmBuy and cancelBuy, resolved by name, or the constructor's listener setup throws
 * on a null view. Confirm hands the product to ChannelControl and then dismisses; cancel and close
 * only dismiss.
 */
package com.norratix.channelSDK.Android;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.norratix.LogUtil;

public class ConfirmBuyDialog extends Dialog {

	public ConfirmBuyDialog(Context context, int width, int height, View
            layout, final ProductInfo productInfo, final ChannelControl channelControl) {
        super(context);
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setPadding(0,0,0,0);
        setContentView(layout);

        View v = findViewById(context.getResources().getIdentifier("closeBuy", "id", context.getPackageName()));
        v.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                closeConfirm(v);
            }
        });

        findViewById(context.getResources().getIdentifier("confirmBuy", "id", context.getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBuy(v, productInfo, channelControl);
            }
        });
        findViewById(context.getResources().getIdentifier("cancelBuy", "id", context.getPackageName())).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBuy(v);
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Centres the dialog; its size comes from the layout and the window defaults.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Payment is started before dismissing; pay runs asynchronously, so the dialog closes without
     * waiting for the result.
     */
    public void confirmBuy(View v , ProductInfo product, ChannelControl channelControl){
	LogUtil.LogError( "确定购买");
        callPay(product, channelControl);
        ConfirmBuyDialog.this.dismiss();
    }

    public void callPay(ProductInfo product, ChannelControl channelControl){
        // Uses the overload that bypasses the catalogue lookup, so the product need not have been
        // added through ConstructItem.
        channelControl.InitiatePurchase(product) ;
    }

    public void cancelBuy(View v){
	LogUtil.LogError( "确定购买");
        ConfirmBuyDialog.this.dismiss();
    }

    public void closeConfirm(View v){
        ConfirmBuyDialog.this.dismiss();
    }
}
