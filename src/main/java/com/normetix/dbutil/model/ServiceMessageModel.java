package com.normetix.dbutil.model;

/**
 * A service message the server offers for display; a plain model (the local database is not used
 * for it here), and nothing in the app reads its fields yet.
 */
public class ServiceMessageModel {
}
