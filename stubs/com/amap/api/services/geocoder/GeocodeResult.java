// Stand-in for the AMap search SDK (com.amap.api.services): answer to a geocoding query (none is ever made here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
