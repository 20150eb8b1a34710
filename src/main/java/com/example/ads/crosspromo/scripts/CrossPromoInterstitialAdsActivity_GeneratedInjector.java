/*
 * An empty interface with no members, used only as a type.
 */
package com.example.ads.crosspromo.scripts;

public interface CrossPromoInterstitialAdsActivity_GeneratedInjector {
}
