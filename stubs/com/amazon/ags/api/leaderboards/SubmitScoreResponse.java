// Stand-in for Amazon GameCircle's SubmitScoreResponse: a submit always succeeds.
package com.amazon.ags.api.leaderboards;

public class SubmitScoreResponse {
	public boolean isError() {
		return false;
	}
}
