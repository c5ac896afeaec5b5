package com.normetix.business.cloudservice.model.viewmodel;

/**
 * A ticket that signs the user in to a web service; nothing in the app reads its fields yet.
 */
public class UserTicketViewModel {
}
