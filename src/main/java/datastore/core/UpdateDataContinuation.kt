package datastore.core
