/*
 * Card view for JSON output: the ccv is left out and the getter masks the number.
 */
package br.com.lantavan.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;

@Data
public class CustomerCardResponse {

	private String id;
	private String longNum;
	private String expires;
	@JsonIgnore
	private String ccv;

	public String getLongNum() {
		// Each character with at least four more after it becomes "*", so "4111111111111111" gives
		// "************1111"; four or fewer characters come back unchanged.
		return longNum == null ? null : longNum.replaceAll(".(?=.{4})", "*");
	}

}
