package br.com.lantavan.user;

import lombok.Data;

@Data
public class CustomerCardResponse {

	private String id;
	private String longNum;
	private String expires;
	private String ccv;

}
