// Stand-in for Amazon GameCircle's AmazonGamesStatus: the one status the stand-in client reports when not ready.
package com.amazon.ags.api;

public enum AmazonGamesStatus {
	CANNOT_BIND
}
