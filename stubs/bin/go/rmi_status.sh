#!/bin/sh
# Stand-in for the status script of the server product whose installation DisplayOutput verifies;
# that product is not part of this project. It writes to standard error, one line each, the
# services that are bound, taken from the names in $RMI_BOUND_SERVICES.
for service in $RMI_BOUND_SERVICES; do
  echo "$service" >&2
done
