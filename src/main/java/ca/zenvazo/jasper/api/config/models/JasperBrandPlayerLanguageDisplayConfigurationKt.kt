package ca.zenvazo.jasper.api.config.models
