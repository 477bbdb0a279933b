/*
 * Immutable holder for one product's ID, name, description and price, all kept as strings, set
 * only through the constructor, with no checking or conversion of the price.
 */
package com.norratix.channelSDK.Android;

public class ProductInfo {
	private String ProductID;
	private String ProductName;
	private String ProductDes;
	private String ProductPrice;

	public ProductInfo(String productID, String productName, String productDes, String productPrice) {
		super();
		ProductID = productID;
		ProductName = productName;
		ProductDes = productDes;
		ProductPrice = productPrice;
	}

	public String getProductID() {
		return ProductID;
	}

	public String getProductName() {
		return ProductName;
	}

	public String getProductDes() {
		return ProductDes;
	}

	public String getProductPrice() {
		return ProductPrice;
	}

}
