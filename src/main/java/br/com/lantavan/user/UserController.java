/*
 * Serves three read-only JSON endpoints that fetch a customer, an address or a card by id from
 * MongoDB through the reactive operations bean. Each lookup logs the optional country and
 * requestTraceId headers, then converts the stored document into its response type with
 * ModelMapper. When no document matches the id, the Mono completes empty, so neither the log step
 * nor the mapping runs.
 */
package br.com.lantavan.user;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;
import org.modelmapper.ModelMapper;
import org.springframework.data.mongodb.core.ReactiveMongoOperations;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

@RestController
@RequestMapping(produces = APPLICATION_JSON_VALUE)
@RequiredArgsConstructor
@Log4j2
public class UserController {

  /**
   * Header names shared by all three endpoints; both headers are optional, so absent values arrive
   * as null and are logged that way.
   */
  private static final String COUNTRY_HEADER = "country";
  private static final String REQUEST_TRACE_ID_HEADER = "requestTraceId";

  /**
   * Injected through the Lombok-generated constructor together with modelMapper, because both
   * fields are final.
   */
  private final ReactiveMongoOperations mongoOperations;
  private final ModelMapper modelMapper;

  @GetMapping(path = "/customers/{customerId}")
  @ResponseStatus(HttpStatus.OK)
  Mono<CustomerResponse> getCustomerById(
      @RequestHeader(value = COUNTRY_HEADER, required = false) String country,
      @RequestHeader(value = REQUEST_TRACE_ID_HEADER, required = false) String requestTraceId,
      @PathVariable String customerId) {
    // findById matches the document id; the log step receives the full stored customer, not the
    // mapped response.
    return mongoOperations
        .findById(customerId, CustomerModel.class)
        .doOnNext(
            customer ->
                log.info(
                    "[country: {}, requestTraceId: {}] Get customer {}",
                    country,
                    requestTraceId,
                    customer))
        .map(customer -> modelMapper.map(customer, CustomerResponse.class));
  }

  @GetMapping(path = "/addresses/{addressId}")
  @ResponseStatus(HttpStatus.OK)
  Mono<CustomerAddressResponse> getAddressById(
      @RequestHeader(value = COUNTRY_HEADER, required = false) String country,
      @RequestHeader(value = REQUEST_TRACE_ID_HEADER, required = false) String requestTraceId,
      @PathVariable String addressId) {
    // Same lookup, log and map chain as getCustomerById, and here too the whole stored address
    // document is logged.
    return mongoOperations
        .findById(addressId, CustomerAddressModel.class)
        .doOnNext(
            address ->
                log.info(
                    "[country: {}, requestTraceId: {}] Get address {}",
                    country,
                    requestTraceId,
                    address))
        .map(address -> modelMapper.map(address, CustomerAddressResponse.class));
  }

  @GetMapping(path = "/cards/{cardId}")
  @ResponseStatus(HttpStatus.OK)
  Mono<CustomerCardResponse> getCardById(
      @RequestHeader(value = COUNTRY_HEADER, required = false) String country,
      @RequestHeader(value = REQUEST_TRACE_ID_HEADER, required = false) String requestTraceId,
      @PathVariable String cardId) {
    // Mapping into CustomerCardResponse hides the ccv and masks the number in the returned JSON,
    // while the stored model read here still holds both.
    return mongoOperations
        .findById(cardId, CustomerCardModel.class)
        .doOnNext(
            // only the id is logged, card number and ccv stay out of the logs
            card ->
                log.info(
                    "[country: {}, requestTraceId: {}] Get card {}",
                    country,
                    requestTraceId,
                    card.getId()))
        .map(card -> modelMapper.map(card, CustomerCardResponse.class));
  }
}
