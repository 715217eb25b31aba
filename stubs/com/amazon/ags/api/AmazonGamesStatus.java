// Stand-in for Amazon GameCircle's AmazonGamesStatus: the service is never unavailable here, so no status is reported.
package com.amazon.ags.api;

public enum AmazonGamesStatus {
}
